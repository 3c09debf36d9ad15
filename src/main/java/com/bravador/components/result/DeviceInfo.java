/*
 * Immutable value holding a device's model, version and serial number. Equality, hashing and the
 * text form are all built from these three fields.
 */
package com.bravador.components.result;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    private final String model;
    private final String deviceVersion;
    private final String serialNumber;

    public DeviceInfo(String model, String deviceVersion, String serialNumber) {
        // Each of the three arguments is rejected when null, so an instance built here never holds
        // a null field.
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(deviceVersion, "deviceVersion");
        Intrinsics.checkParameterIsNotNull(serialNumber, "serialNumber");
        this.model = model;
        this.deviceVersion = deviceVersion;
        this.serialNumber = serialNumber;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise only another DeviceInfo with an equal
        // model, version and serial number matches.
        if (this != o) {
            if (o instanceof DeviceInfo) {
                DeviceInfo other = (DeviceInfo) o;
                if (Intrinsics.areEqual(this.model, other.model)
                        && Intrinsics.areEqual(this.deviceVersion, other.deviceVersion)
                        && Intrinsics.areEqual(this.serialNumber, other.serialNumber)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String part = this.model;
        // Combines the fields as (hash(model)*31 + hash(version))*31 + hash(serial), so objects
        // that are equal hash alike.
        int result = (part != null ? part.hashCode() : 0) * 31;
        part = this.deviceVersion;
        result = (result + (part != null ? part.hashCode() : 0)) * 31;
        part = this.serialNumber;
        return result + (part != null ? part.hashCode() : 0);
    }

    public String toString() {
        // The text form lists the fields in declaration order, for example DeviceInfo(model=X,
        // deviceVersion=1, serialNumber=S).
        return "DeviceInfo(model=" + this.model + ", deviceVersion=" + this.deviceVersion + ", serialNumber=" + this.serialNumber + ")";
    }
}
