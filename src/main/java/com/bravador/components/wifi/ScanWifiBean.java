/*
 * Immutable value for a scanned camera network: SSID, guessed password, brand and model, all four
 * required non-null by the constructor. Equality and hashing cover all four fields, so two scans
 * of the same network with the same guess compare equal and count once in hash-based sets.
 */
package com.bravador.components.wifi;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;

public final class ScanWifiBean {
    private final String ssid;
    private final String guessPwd;
    private final CameraBrand cameraType;
    private final String cameraModel;

    public ScanWifiBean(String ssid, String guessPwd, CameraBrand cameraType, String cameraModel) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(guessPwd, "guessPwd");
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        Intrinsics.checkNotNullParameter(cameraModel, "cameraModel");
        this.ssid = ssid;
        this.guessPwd = guessPwd;
        this.cameraType = cameraType;
        this.cameraModel = cameraModel;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getGuessPwd() {
        return this.guessPwd;
    }

    public CameraBrand getCameraType() {
        return this.cameraType;
    }

    public String getCameraModel() {
        return this.cameraModel;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (other instanceof ScanWifiBean) {
            ScanWifiBean bean = (ScanWifiBean) other;
            return Intrinsics.areEqual(this.ssid, bean.ssid) && Intrinsics.areEqual(this.guessPwd, bean.guessPwd) && Intrinsics.areEqual(this.cameraType, bean.cameraType) && Intrinsics.areEqual(this.cameraModel, bean.cameraModel);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same result as ((h1·31 + h2)·31 + h3)·31 + h4 over ssid, guessPwd, cameraType and
        // cameraModel; hashes 1, 2, 3 and 4 give 31810, and large values wrap around in int.
        int result = this.ssid != null ? this.ssid.hashCode() : 0;
        int i = result * 31;
        result = this.guessPwd != null ? this.guessPwd.hashCode() : 0;
        i = (i + result) * 31;
        // cameraType is an enum, whose hash is identity-based and can differ between runs, so
        // these hash codes must not be persisted.
        result = this.cameraType != null ? this.cameraType.hashCode() : 0;
        i = (i + result) * 31;
        result = this.cameraModel != null ? this.cameraModel.hashCode() : 0;
        return i + result;
    }

    @Override
    public String toString() {
        return "ScanWfifBean(ssid=" + this.ssid + ", guessPwd=" + this.guessPwd + ", cameraType=" + this.cameraType + ", cameraModel=" + this.cameraModel + ")";
    }
}
