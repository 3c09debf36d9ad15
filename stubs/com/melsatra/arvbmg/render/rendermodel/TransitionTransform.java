// Stand-in for the native media engine's TransitionTransform (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.rendermodel;

public class TransitionTransform {
    public TransitionTransform() {}
    public TransitionTransform(float p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, float p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15) {}
    public TransitionTransform(float p0, float p1, float p2, int p3, int p4, float p5, float p6, float p7, float p8, float p9, float p10, int p11, int p12, float p13, float p14, float p15) {}
}
