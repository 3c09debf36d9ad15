// Stand-in for the native media engine's PointBezierData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.data.bezierdata;

public class PointBezierData {
    public float[] getPoint() { return new float[2]; }
}
