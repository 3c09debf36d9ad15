// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.runtime.model;

/** How a picked image is cropped and compressed; null leaves it as it is. */
public final class ImageCropParams {
    private final String cropWidth;
    private final String cropHeight;
    private final Integer compressMaxSize;

    public ImageCropParams(String cropWidth, String cropHeight, Integer compressMaxSize) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.compressMaxSize = compressMaxSize;
    }

    public String getCropWidth() {
        return cropWidth;
    }

    public String getCropHeight() {
        return cropHeight;
    }

    public Integer getCompressMaxSize() {
        return compressMaxSize;
    }
}
