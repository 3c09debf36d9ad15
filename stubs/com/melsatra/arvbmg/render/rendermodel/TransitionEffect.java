// Stand-in for the native media engine's TransitionEffect (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.rendermodel;

public class TransitionEffect {
    public TransitionEffect() {}
    public TransitionEffect(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11) {}
    public TransitionEffect(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, float p10, float p11) {}
}
