// Stand-in for the media SDK's IImageParams: what the image player and the image tasks read about
// one image (plain model; SimpleImageParams is the implementation).
package com.melsatra.insta360.basemedia.ui.player.image;

import com.melsatra.insta360.basemedia.model.FileType;

public interface IImageParams {
    String getName();
    String getUrlsForPlay();
    String getUrlForParse();
    String getCameraType();
    FileType getFileType();
    int getStabType();
    String getCacheTemplateBlenderRootPath();
    String getExifMetadata(String key);
    void cancelStabilizer();
}
