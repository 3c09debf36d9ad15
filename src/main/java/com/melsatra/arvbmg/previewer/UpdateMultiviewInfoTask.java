/*
 * When run, passes a multiview rect description to the session's updateMultiviewInfo. The object
 * is held by reference until then.
 */
package com.melsatra.arvbmg.previewer;

class UpdateMultiviewInfoTask extends RenderTask {
    final BMGSessionRender session;
    final MultiViewRectInfo multiViewRectInfo;

    UpdateMultiviewInfoTask(BMGSessionRender session, MultiViewRectInfo rectInfo) {
        this.session = session;
        this.multiViewRectInfo = rectInfo;
    }

    @Override
    protected void doTask() {
        this.session.updateMultiviewInfo(this.multiViewRectInfo);
    }
}
