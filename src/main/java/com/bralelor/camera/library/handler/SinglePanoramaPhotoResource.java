/*
 * Describes a panorama stored as a single image. Its index parsing matches PanoramaPhotoResource
 * but keeps the number as written, and display names use the index directly.
 */
package com.bralelor.camera.library.handler;

import android.text.TextUtils;
import android.util.Log;

public class SinglePanoramaPhotoResource extends PhotoResource.AbstractPhotoResource {

    private String name;

    public SinglePanoramaPhotoResource(String name) {
        this.name = name;
    }

    /**
     * Examples: "img_1" gives 1, while the panorama parser gives 0 for the same name; "img_" gives
     * -1; "5" with no underscore gives 5.
     */
    @Override
    public int parseIndex(String filename) {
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
                index = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Log.w("HZSinglePanoramaPhotoResource", "Parse res file index failed.");
            }
        }

        return index;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getFileName(int index) {
        return index + ".jpg";
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public String getDisplayName(int index) {
        return "IMG_" + index;
    }
}
