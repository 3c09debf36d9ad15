// Stand-in for the native media engine's ScaleBezierData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.data.bezierdata;

public class ScaleBezierData {
    public Object getXScale() { return null; }
    public Object getYScale() { return null; }
}
