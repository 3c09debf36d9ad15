// Stand-in for the native media engine's FloatBezierData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.data;

public class FloatBezierData {
    public float getValue() { return 0; }
}
