/*
 * Returns the given string, or unknown when it is null or empty; text made only of whitespace is
 * returned as it is.
 */
package com.f101.vrlite.biz.depend.camera.util;

public final class StringUtils {
    public static String orUnknown(String value) {
        String result;
        if (value != null) {
            CharSequence sequence = (CharSequence)value;
            if (sequence.length() != 0) {
                result = value;
                return result;
            }
        }

        result = "unknown";
        return result;
    }
}
