/*
 * When run, hands an array of filter descriptions to the session's setupFilter. The array is held
 * by reference until then.
 */
package com.melsatra.arvbmg.previewer;

class SetupFilterTask extends RenderTask {
    final BMGSessionRender session;
    final ClipRenderInfo.FilterInfo[] filterInfos;

    SetupFilterTask(BMGSessionRender session, ClipRenderInfo.FilterInfo[] filterInfos) {
        this.session = session;
        this.filterInfos = filterInfos;
    }

    @Override
    protected void doTask() {
        this.session.setupFilter(this.filterInfos);
    }
}
