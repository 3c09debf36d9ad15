/*
 * Immutable value describing a loaded depth image: its path, its size and a native pointer. It is
 * passed to depth saving, odometry and pose estimation calls, and it is released through
 * ImageLoaderApi. Equality and hashing use all four fields, so two loads of the same path that
 * return different pointers are not equal.
 */
package com.f101.vrlite.biz.center.api.algorithm.image;

import java.util.Objects;

/**
 * 深度图片信息
 * @param imagePath 图片路径
 * @param width 图片宽度
 * @param height 图片高度
 * @param nativePtr 图片指针
 */
public final class DepthImageInfo {
    private final String imagePath;
    private final int width;
    private final int height;
    /**
     * Opaque handle owned by the native side; this class only stores it and compares it.
     */
    private final long nativePtr;

    public DepthImageInfo(String imagePath, int width, int height, long nativePtr) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.nativePtr = nativePtr;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final long getNativePtr() {
        return nativePtr;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DepthImageInfo)) return false;
        DepthImageInfo otherInfo = (DepthImageInfo) other;
        // Objects.equals lets a null path on both sides count as a match before the size and
        // pointer checks run.
        if (!Objects.equals(this.imagePath, otherInfo.imagePath)) return false;
        if (this.width != otherInfo.width) return false;
        if (this.height != otherInfo.height) return false;
        return this.nativePtr == otherInfo.nativePtr;
    }

    public int hashCode() {
        // Standard 31-multiplier fold over path, width, height and pointer; for example, path "a"
        // (97), width 2, height 3 and pointer 5 give ((97*31+2)*31+3)*31+5 = 2891747.
        return ((((this.imagePath.hashCode() * 31 + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height)) * 31) + Long.hashCode(this.nativePtr);
    }

    public String toString() {
        return "DepthImageInfo(imagePath=" + this.imagePath + ", width=" + this.width + ", height=" + this.height + ", nativePtr=" + this.nativePtr + ')';
    }
}
