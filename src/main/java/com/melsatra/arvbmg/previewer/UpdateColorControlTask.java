/*
 * When run, passes a raw map of color control parameters to the session's internal color control
 * update. The map is held by reference.
 */
package com.melsatra.arvbmg.previewer;

import java.util.Map;

class UpdateColorControlTask extends RenderTask {
    final BMGSessionRender session;
    final Map filterParams;

    UpdateColorControlTask(BMGSessionRender session, Map filterParams) {
        this.session = session;
        this.filterParams = filterParams;
    }

    @Override
    protected void doTask() {
        this.session.updateColorControlInternal(this.filterParams);
    }
}
