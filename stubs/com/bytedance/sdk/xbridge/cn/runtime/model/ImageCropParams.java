// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.runtime.model;

/** How a picked image is cropped and compressed; null leaves it as it is. */
public final class ImageCropParams {
    private final Integer cropWidth;
    private final Integer cropHeight;
    private final Integer compressMaxSize;

    public ImageCropParams(Integer cropWidth, Integer cropHeight, Integer compressMaxSize) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.compressMaxSize = compressMaxSize;
    }

    public Integer getCropWidth() {
        return cropWidth;
    }

    public Integer getCropHeight() {
        return cropHeight;
    }

    public Integer getCompressMaxSize() {
        return compressMaxSize;
    }
}
