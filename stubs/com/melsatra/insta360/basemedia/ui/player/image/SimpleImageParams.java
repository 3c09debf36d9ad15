// Stand-in for the media SDK's SimpleImageParams: the plain IImageParams of one image file. EXIF
// values are read from the file's asset metadata.
package com.melsatra.insta360.basemedia.ui.player.image;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.MetadataValue;
import com.melsatra.insta360.basemedia.model.FileType;

import java.io.File;

public class SimpleImageParams implements IImageParams {
    private final String urlForParse;
    private final String cameraType;
    private final FileType fileType;
    private final String cacheRoot;
    private String urlsForPlay;
    private int stabType;

    public SimpleImageParams(String url, String cameraType, FileType fileType, int stabType, String cacheRoot) {
        this.urlForParse = url;
        this.urlsForPlay = url;
        this.cameraType = cameraType;
        this.fileType = fileType;
        this.stabType = stabType;
        this.cacheRoot = cacheRoot;
    }

    public String getName() {
        return new File(urlForParse).getName();
    }

    public String getUrlsForPlay() {
        return urlsForPlay;
    }

    public void setUrlsForPlay(String url) {
        this.urlsForPlay = url;
    }

    public String getUrlForParse() {
        return urlForParse;
    }

    public String getCameraType() {
        return cameraType;
    }

    public FileType getFileType() {
        return fileType;
    }

    public int getStabType() {
        return stabType;
    }

    public void setStabType(int stabType) {
        this.stabType = stabType;
    }

    public String getCacheTemplateBlenderRootPath() {
        return cacheRoot;
    }

    public String getExifMetadata(String key) {
        MetadataValue value = new ImageAsset(urlForParse).getExtraMetadata(key);
        return value == null ? null : value.getString();
    }

    public void cancelStabilizer() {
    }
}
