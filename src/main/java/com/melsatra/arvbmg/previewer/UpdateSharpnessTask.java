/*
 * When run, passes a raw map of sharpness parameters to the session's internal sharpness update.
 * The map is held by reference.
 */
package com.melsatra.arvbmg.previewer;

import java.util.Map;

class UpdateSharpnessTask extends RenderTask {
    final BMGSessionRender session;
    final Map filterParams;

    UpdateSharpnessTask(BMGSessionRender session, Map filterParams) {
        this.session = session;
        this.filterParams = filterParams;
    }

    @Override
    protected void doTask() {
        this.session.updateSharpnessInternal(this.filterParams);
    }
}
