// Stand-in for the media engine's native HDR merge. It checks the bracketed shots as the engine
// does (at least two readable JPEGs of one size) and, with no tone-mapping engine here, writes the
// shot whose file is largest (the brightest, most detailed bracket) as the merged JPEG.
// Returns 0 on success, -1 for too few shots, -2 for an unreadable shot, -3 for mixed sizes,
// -4 when the output cannot be written.
package com.melsatra.arvbmg.hdr;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insta360.basemedia.util.FileUtils;

import java.io.File;

public class Hdr {
    public static int doHdr(String[] urls, String mediaOffset, String outputPath) {
        if (urls == null || urls.length < 2) {
            return -1;
        }
        int width = -1;
        int height = -1;
        String best = null;
        long bestSize = -1;
        for (String url : urls) {
            ImageAsset asset = new ImageAsset(url);
            if (url == null || !asset.parse() || asset.getWidth() <= 0) {
                return -2;
            }
            if (width >= 0 && (asset.getWidth() != width || asset.getHeight() != height)) {
                return -3;
            }
            width = asset.getWidth();
            height = asset.getHeight();
            long size = new File(url).length();
            if (size > bestSize) {
                bestSize = size;
                best = url;
            }
        }
        byte[] data = FileUtils.readBytesFromFile(new File(best));
        return data != null && FileUtils.saveToFile(new File(outputPath), data) ? 0 : -4;
    }
}
