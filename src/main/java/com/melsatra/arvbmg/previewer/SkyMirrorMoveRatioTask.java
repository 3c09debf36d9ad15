/*
 * Carries an upward and a downward move ratio, captured at construction, to the session's internal
 * sky mirror move-ratio update.
 */
package com.melsatra.arvbmg.previewer;

class SkyMirrorMoveRatioTask extends RenderTask {
    final BMGSessionRender session;
    final float moveUpRatio;

    final float moveDownRatio;



    /**
     * Both ratios go to the session together, in up-then-down argument order.
     */
    @Override
    protected void doTask() {
        this.session.onUpdateSkyMirrorMoveRatioInternal(this.moveUpRatio, this.moveDownRatio);
    }

    SkyMirrorMoveRatioTask(BMGSessionRender session, float moveUpRatio, float moveDownRatio) {
        this.session = session;
        this.moveUpRatio = moveUpRatio;
        this.moveDownRatio = moveDownRatio;
    }
}
