/*
 * An immutable value holding a camera's brand, model, serial number and firmware version, which
 * the reporters read to fill event parameters. Companion.create builds instances, taking the brand
 * from the CameraBrand and turning a null or empty model, serial or firmware into unknown. equals,
 * hashCode and toString all use all four fields.
 */
package com.f101.vrlite.biz.depend.camera.info;

import com.f101.vrlite.biz.depend.camera.util.StringUtils;
import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 相机的一些基本信息，用于上报时需要
 */
public final class TrackCameraInfo {

    public static final Companion Companion = new Companion(null);
    private final String brand;
    private final String model;
    private final String serialNumber;
    private final String firmwareVersion;

    private TrackCameraInfo(String brand, String model, String serialNumber, String firmwareVersion) {
        this.brand = brand;
        this.model = model;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Public route to the private constructor; the marker argument is ignored and may be null.
     */
    public TrackCameraInfo(String brand, String model, String serialNumber, String firmwareVersion, DefaultConstructorMarker constructor_marker) {
        this(brand, model, serialNumber, firmwareVersion);
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    /**
     * Two instances are equal only when all four fields match, with Intrinsics.areEqual treating
     * two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackCameraInfo)) {
            return false;
        }
        TrackCameraInfo trackCameraInfo = (TrackCameraInfo)other;
        if (!Intrinsics.areEqual(this.brand, trackCameraInfo.brand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, trackCameraInfo.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, trackCameraInfo.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareVersion, trackCameraInfo.firmwareVersion)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the four field hashes with multiplier 31 in declaration order; it calls hashCode on
     * each field directly, so every field must be non-null here, unlike in equals.
     */
    public int hashCode() {
        return ((this.brand.hashCode() * 31 + this.model.hashCode()) * 31 + this.serialNumber.hashCode()) * 31 + this.firmwareVersion.hashCode();
    }

    public String toString() {
        return "TrackCameraInfo(brand=" + this.brand + ", model=" + this.model + ", serialNumber=" + this.serialNumber + ", firmwareVersion=" + this.firmwareVersion + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        // 按 mask 位将未传入的可选参数置为 null
        public static TrackCameraInfo create$default(Companion companion, CameraBrand cameraType, String model, String serial, String version, int mask, Object marker) {
            // For example, mask 6 (bits 2 and 4) drops model and serial, which create then turns
            // into unknown, while version is kept; bit 1 is not tested because cameraType is
            // required.
            return companion.create(cameraType, (mask & 2) != 0 ? null : model, (mask & 4) != 0 ? null : serial, (mask & 8) != 0 ? null : version);
        }

        /**
         * Throws if cameraType is null; a null or empty model, serial or version becomes unknown.
         */
        public final TrackCameraInfo create(CameraBrand cameraType, String model, String serial, String version) {
            Intrinsics.checkParameterIsNotNull(cameraType, "cameraType");
            return new TrackCameraInfo(cameraType.getBizBrand(), StringUtils.orUnknown(model), StringUtils.orUnknown(serial), StringUtils.orUnknown(version), (null));
        }


        public Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }
    }
}
