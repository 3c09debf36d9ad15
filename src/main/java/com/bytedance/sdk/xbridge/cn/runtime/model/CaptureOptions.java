/*
 * Holds the settings for an image capture or pick request. Sources, limits, size, crop filter and
 * camera choice are fixed at construction, while zoom, mirror, rotation and enabled stay mutable
 * and start at 0 or false. The mask constructor fills omitted arguments with defaults and then
 * hands off to the full constructor.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CaptureOptions {
    private boolean enabled;
    private final ImageCropParams filter;
    private final int height;
    private final List<String> images;
    private final CountHolder limit;
    private boolean mirror;
    private final int maxCount;
    private final boolean multiSelect;
    private final String sourceType;
    private final String cameraType;
    private final Boolean saveToAlbum;
    private final Boolean compressed;
    private final int width;
    private int zoom;
    private int rotation;

    /**
     * Throws if sourceType or cameraType is null, while images, compressed, saveToAlbum, filter
     * and limit may be null.
     */
    public CaptureOptions(List<String> images, String sourceType, int maxCount, Boolean compressed, Boolean saveToAlbum, String cameraType, boolean multiSelect, int height, int width, ImageCropParams filter, CountHolder limit) {
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        this.images = images;
        this.sourceType = sourceType;
        this.maxCount = maxCount;
        this.compressed = compressed;
        this.saveToAlbum = saveToAlbum;
        this.cameraType = cameraType;
        this.multiSelect = multiSelect;
        this.height = height;
        this.width = width;
        this.filter = filter;
        this.limit = limit;
    }

    // Defaults constructor: each set bit in mask replaces the matching argument with its default value.
    public CaptureOptions(List images, String sourceType, int maxCount, Boolean compressed, Boolean saveToAlbum, String cameraType, boolean multiSelect, int height, int width, ImageCropParams filter, CountHolder limit, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 have no defaults, so images and sourceType always pass through unchanged.
        // For example, mask 36 (4 + 32) gives maxCount 1 and cameraType "front", and every other
        // argument keeps its passed value. A null cameraType is therefore replaced before the full
        // constructor's non-null check runs.
        this(images, sourceType, (mask & 4) != 0 ? 1 : maxCount, (mask & 8) != 0 ? Boolean.valueOf(false) : compressed, (mask & 16) != 0 ? Boolean.valueOf(false) : saveToAlbum, (mask & 32) != 0 ? "front" : cameraType, (mask & 64) != 0 ? false : multiSelect, (mask & 128) != 0 ? 0 : height, (mask & 256) == 0 ? width : 0, (mask & 512) != 0 ? (ImageCropParams) null : filter, (mask & 1024) != 0 ? (CountHolder) null : limit);
    }

    /**
     * This setter and the three below change state after construction, and none of them checks
     * ranges.
     */
    public final void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public final void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
