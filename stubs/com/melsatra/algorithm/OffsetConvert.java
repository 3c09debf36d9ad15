// Stand-in for the stitching library's OffsetConvert: merges two single-lens offsets (see
// OffsetUtil for the layout) into one two-lens offset, first lens first. The merged image is
// twice as wide. Returns null when either offset is not a valid single-lens offset.
package com.melsatra.algorithm;

import com.melsatra.graphicpath.render.util.OffsetUtil;

public class OffsetConvert {
    public static String mergeSubOffset(String first, String second) {
        if (!OffsetUtil.isValid(first) || !OffsetUtil.isValid(second)) {
            return null;
        }
        String[] a = first.split("_");
        String[] b = second.split("_");
        if (!"1".equals(a[0]) || !"1".equals(b[0])) {
            return null;
        }
        StringBuilder merged = new StringBuilder("2");
        for (int i = 1; i <= 6; i++) {
            merged.append('_').append(a[i]);
        }
        for (int i = 1; i <= 6; i++) {
            merged.append('_').append(b[i]);
        }
        if (a.length > 8) {
            merged.append('_').append(Integer.parseInt(a[7]) * 2).append('_').append(a[8]);
            for (int i = 9; i < a.length; i++) {
                merged.append('_').append(a[i]);
            }
        }
        return merged.toString();
    }
}
