// Stand-in for the native media engine's LottieUpdateInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.transform;

public class LottieUpdateInfo {
    public LottieUpdateInfo() {}
    public LottieUpdateInfo(int p0, float p1, com.melsatra.arvbmg.render.rendermodel.TransitionTransform p2, com.melsatra.arvbmg.render.rendermodel.TransitionEffect p3, LottieMaskData p4) {}
    public static class LottieMaskData {
    }
}
