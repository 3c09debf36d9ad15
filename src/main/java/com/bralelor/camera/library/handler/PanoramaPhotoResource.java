/*
 * Describes a panorama made of four images. Indexes are 0-based: file names are "<index>.jpg",
 * display names are 1-based "IMG_<n>", and indexes are parsed from the number after the last
 * underscore minus one. TakePhotoProgressHandler also uses the static parser.
 */
package com.bralelor.camera.library.handler;

import android.text.TextUtils;
import android.util.Log;

public class PanoramaPhotoResource extends PhotoResource.AbstractPhotoResource {

    private String name;

    public PanoramaPhotoResource(String name) {
        this.name = name;
    }

    /**
     * Examples: "pano_3" gives 2, "pano_" and "pano_x" give -1, and a name with no underscore is
     * parsed whole, so "2" gives 1.
     */
    public static int parsePanoramaIndex(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return -1;
        }

        int index = -1;

        String trimmed = filename.trim();
        int len = trimmed.length();
        int separator = trimmed.lastIndexOf("_");
        if (separator < len - 1) {
            String str = trimmed.substring(separator + 1);
            try {
                // File indexes are 1-based, resource indexes 0-based.
                index = Integer.parseInt(str) - 1;
            } catch (NumberFormatException e) {
                Log.w("HZPanoramaPhotoResource", "Parse res file index failed.");
            }
        }

        return index;
    }

    @Override
    public int parseIndex(String filename) {
        return PanoramaPhotoResource.parsePanoramaIndex(filename);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getFileName(int index) {
        // For example, index 0 gives "0.jpg" while its display name is "IMG_1".
        return index + ".jpg";
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public String getDisplayName(int index) {
        return "IMG_" + (index + 1);
    }
}
