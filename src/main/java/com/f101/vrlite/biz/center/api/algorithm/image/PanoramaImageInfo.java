/*
 * Immutable value describing a loaded panorama: its path, width, height and native pointer. It is
 * the image input for depth estimation, point cloud generation and pose estimation, and it goes
 * back to ImageLoaderApi for release. Equality and hashing cover all four fields, so the same path
 * loaded twice with different pointers is unequal.
 */
package com.f101.vrlite.biz.center.api.algorithm.image;

import java.util.Objects;

/**
 * 全景图像信息
 * @param imagePath 图像路径
 * @param width  图像宽度
 * @param height 图像高度
 * @param nativePtr 图像 native 指针
 */
public final class PanoramaImageInfo {
    private final String imagePath;
    private final int width;
    private final int height;
    /**
     * Opaque native handle that is carried as a plain long; nothing in this class dereferences it.
     */
    private final long nativePtr;

    public PanoramaImageInfo(String imagePath, int width, int height, long nativePtr) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.nativePtr = nativePtr;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final long getNativePtr() {
        return this.nativePtr;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PanoramaImageInfo)) return false;
        PanoramaImageInfo otherInfo = (PanoramaImageInfo) other;
        // Path comparison is null-tolerant here; width, height and pointer are then compared as
        // primitives.
        if (!Objects.equals(this.imagePath, otherInfo.imagePath)) return false;
        if (this.width != otherInfo.width) return false;
        if (this.height != otherInfo.height) return false;
        return this.nativePtr == otherInfo.nativePtr;
    }

    public int hashCode() {
        // Same fold as the depth image info: for example, path "a" (97), 2x3, pointer 5 gives
        // ((97*31+2)*31+3)*31+5 = 2891747.
        return ((((this.imagePath.hashCode() * 31 + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height)) * 31) + Long.hashCode(this.nativePtr);
    }

    public String toString() {
        return "PanoramaImageInfo(imagePath=" + this.imagePath + ", width=" + this.width + ", height=" + this.height + ", nativePtr=" + this.nativePtr + ')';
    }
}
