// Stand-in for the native media engine's AssetUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.asset;

public class AssetUtils {
    public static String getCameraType(com.melsatra.graphicpath.render.source.ImageAsset p0) { return null; }
    public static boolean isSelfie(com.melsatra.graphicpath.render.source.ImageAsset p0) { return false; }
    public static void setCameraType(com.melsatra.graphicpath.render.source.ImageAsset p0, Object p1) {}
    public static void setOffset(com.melsatra.graphicpath.render.source.ImageAsset p0, Object p1) {}
}
