/*
 * Immutable value holding the model, serial number and firmware version read from the camera,
 * built by FirmwareInfoReader. Any field may be null. equals, hashCode and toString treat null
 * fields as ordinary values rather than failing.
 */
package com.bravador.components.camera.connection;

import java.util.Objects;

public final class CameraInfo {

    private final String model;
    private final String serialNumber;
    private final String firmwareVersion;


    public CameraInfo(String model, String serialNumber, String firmwareVersion) {
        super();
        this.model = model;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    public String getModel() {
        return this.model;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so equality stays symmetric.
        if (!(other instanceof CameraInfo)) {
            return false;
        }
        final CameraInfo that = (CameraInfo) other;
        return Objects.equals(this.model, that.model)
                && Objects.equals(this.serialNumber, that.serialNumber)
                && Objects.equals(this.firmwareVersion, that.firmwareVersion);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and are combined with factor 31, so equal instances, including
        // those with nulls, get equal hashes.
        int result = this.model != null ? this.model.hashCode() : 0;
        result = result * 31 + (this.serialNumber != null ? this.serialNumber.hashCode() : 0);
        result = result * 31 + (this.firmwareVersion != null ? this.firmwareVersion.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CameraInfo(model=" + this.model + ", serialNumber=" + this.serialNumber + ", firmwareVersion=" + this.firmwareVersion + ")";
    }

}
