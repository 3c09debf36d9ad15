// Stand-in for the native media engine's CameraHistogram (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.camerapreview;

public class CameraHistogram {
    public static Object nativeGetBrightness(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) { return null; }
}
