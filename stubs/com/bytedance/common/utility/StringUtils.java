// Stand-in for the common utility SDK (com.bytedance.common.utility): the string helpers its callers use.
package com.bytedance.common.utility;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
