// Stand-in for the native media engine's CutSceneJsonUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.utils;

public class CutSceneJsonUtils {
    public static com.melsatra.arvbmg.render.lottie.data.CompositionData parseCutSceneJson(String p0) { return new com.melsatra.arvbmg.render.lottie.data.CompositionData(); }
}
