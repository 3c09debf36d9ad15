// Stand-in for the native media engine's RoiDetect (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.algorithm;

public class RoiDetect {
    public static int detect(Object p0, Object p1, com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p2, Object p3, Object p4, Object p5, Object p6, com.melsatra.algorithm.RoiDetect.DetectResult p7) { return -1; }
    public static class DetectResult {
    }
}
