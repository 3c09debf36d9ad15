// Stand-in for the native media engine's FovDistanceUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.util;

public class FovDistanceUtils {
    public static Object convertBmgDistanceToRajawaliDistance(Object p0) { return null; }
    public static Object convertRajawaliDistanceToBmgDistance(float p0) { return null; }
    public static Object convertXFovToYFovDegree(Object p0, int p1, int p2) { return null; }
    public void convertXFovToYFovRadius(double p0, int p1) {}
}
