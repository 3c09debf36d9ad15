// Stand-in for the native media engine's SkyMirrorUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.algorithm;

public class SkyMirrorUtil {
    public static com.melsatra.algorithm.SkyMirrorUtil.BigWidthAndHeightForRollRotation getBigWidthAndHeightForRollRotation(int p0, int p1) { return null; }
    public static class BigWidthAndHeightForRollRotation {
        public Object cropRect;
    }
}
