// Stand-in for the native media engine's MaskPathUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.utils;

public class MaskPathUtils {
    public static com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo.LottieMaskData getLottieMaskData(Object p0, Object p1, int p2, int p3) { return new com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo.LottieMaskData(); }
}
