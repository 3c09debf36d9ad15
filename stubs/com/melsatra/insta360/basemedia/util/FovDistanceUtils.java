// The media SDK's FovDistanceUtils (plain Java, not served by any registry): converts fields of
// view between the horizontal and vertical axes for a width/height ratio, and distances between
// the engine's and the 3D view's scales.
package com.melsatra.insta360.basemedia.util;

public class FovDistanceUtils {
    /** The engine's view distance runs 0..1; the 3D view's 0..2, so they differ by a factor of 2. */
    public static float convertBmgDistanceToRajawaliDistance(float bmgDistance) {
        return bmgDistance * 2f;
    }

    public static float convertRajawaliDistanceToBmgDistance(float rajawaliDistance) {
        return rajawaliDistance / 2f;
    }

    /** Vertical fov (radians) of a horizontal fov at width/height ratio widthHeightRatio. */
    public static double convertXFovToYFovRadius(double xFovRad, double widthHeightRatio) {
        return 2 * Math.atan(Math.tan(xFovRad / 2) / widthHeightRatio);
    }

    public static double convertXFovToYFovDegree(double xFovDeg, int width, int height) {
        return Math.toDegrees(convertXFovToYFovRadius(Math.toRadians(xFovDeg), (double) width / height));
    }

    public static double convertYFovToXFovDegree(double yFovDeg, int width, int height) {
        return Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(yFovDeg) / 2) * width / height));
    }
}
