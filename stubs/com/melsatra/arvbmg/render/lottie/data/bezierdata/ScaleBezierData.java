// Stand-in for the native media engine's ScaleBezierData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.data.bezierdata;

public class ScaleBezierData {
    public float getXScale() { return 1; }
    public float getYScale() { return 1; }
}
