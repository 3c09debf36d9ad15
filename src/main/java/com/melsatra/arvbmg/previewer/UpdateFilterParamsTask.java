/*
 * When run, forwards a typed filter parameter to the session's native GL listener. If no listener
 * is set at that moment, the update is dropped.
 */
package com.melsatra.arvbmg.previewer;

class UpdateFilterParamsTask extends RenderTask {
    final BMGSessionRender session;
    final int type;
    final Object value;

    UpdateFilterParamsTask(BMGSessionRender session, int type, Object value) {
        this.session = session;
        this.type = type;
        this.value = value;
    }

    @Override
    protected void doTask() {
        if (this.session.mNativeGlListner != null) {
            this.session.mNativeGlListner.updateFilterParams(this.type, this.value);
        }
    }
}
