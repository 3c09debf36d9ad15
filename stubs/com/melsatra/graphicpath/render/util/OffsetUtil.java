// Stand-in for the media engine's OffsetUtil. An offset string is "_"-separated: the lens count,
// six numbers per lens (radius, centre x, centre y, yaw, pitch, roll), then the image width,
// height and lens type.
package com.melsatra.graphicpath.render.util;

public class OffsetUtil {
    static double[] fields(String offset) {
        if (offset == null || offset.isEmpty()) {
            return null;
        }
        String[] parts = offset.split("_");
        double[] values = new double[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Double.parseDouble(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    public static boolean isValid(String offset) {
        double[] f = fields(offset);
        if (f == null || f.length < 7) {
            return false;
        }
        int lenses = (int) f[0];
        return lenses >= 1 && f.length >= 1 + 6 * lenses;
    }

    /** The lens type after width and height, or -1 when the offset has none. */
    public static int getLensType(String offset) {
        if (!isValid(offset)) {
            return -1;
        }
        double[] f = fields(offset);
        int index = 1 + 6 * (int) f[0] + 2;
        return index < f.length ? (int) f[index] : -1;
    }
}
