/*
 * Stores an RGBA clear color on the session and then asks the session to apply it.
 */
package com.melsatra.arvbmg.previewer;

class SetClearColorTask extends RenderTask {
    final BMGSessionRender session;
    final float red;
    final float green;

    final float blue;
    final float alpha;



    @Override
    protected void doTask() {
        // The array is allocated on first use and reused afterwards, holding red, green, blue and
        // alpha at indices 0 to 3.
        if (this.session.clearColor == null) {
            this.session.clearColor = new float[4];
        }

        this.session.clearColor[0] = this.red;
        this.session.clearColor[1] = this.green;
        this.session.clearColor[2] = this.blue;
        this.session.clearColor[3] = this.alpha;

        // Called only after all four components are written, so it never sees a partly updated
        // color.
        this.session.setClearColorInternal();
    }

    SetClearColorTask(BMGSessionRender session, float red, float green, float blue, float alpha) {
        this.session = session;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
