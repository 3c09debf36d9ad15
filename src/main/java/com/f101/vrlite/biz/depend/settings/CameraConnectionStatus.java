/*
 * Exposes boolean flags kept in the settings store named vrlite_debugpanel through one shared
 * instance. Each flag is a KevaPreference built from the store, a key and a default, and its
 * getter passes the property reference at the matching index of properties. Static initialization
 * runs in source order: properties first, then INSTANCE, then the preferences that take INSTANCE.
 * Moving INSTANCE after them would hand them null.
 */
package com.f101.vrlite.biz.depend.settings;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CameraConnectionStatus extends SettingsStore {
    // Property references passed to the preference delegates.
    static final KProperty<?>[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(CameraConnectionStatus.class, "captureFromGallery", "getCaptureFromGallery()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(CameraConnectionStatus.class, "npthEnabled", "getNpthEnabled()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(CameraConnectionStatus.class, "etVerifyEnable", "getEtVerifyEnable()Z", 0)) };
    public static final CameraConnectionStatus INSTANCE;
    private static final KevaPreference captureFromGallery;
    private static final KevaPreference npthEnabled;
    private static final KevaPreference etVerifyEnable;

    private CameraConnectionStatus() {
        super("vrlite_debugpanel");
    }

    public final boolean getCaptureFromGallery() {
        // Index 0 must stay paired with captureFromGallery. The unboxing cast relies on the
        // preference yielding a non-null Boolean.
        return ((Boolean)CameraConnectionStatus.captureFromGallery.getValue(this, CameraConnectionStatus.properties[0])).booleanValue();
    }

    public final boolean getNpthEnabled() {
        // Reads index 1; this flag defaults to true, unlike the other two.
        return ((Boolean)CameraConnectionStatus.npthEnabled.getValue(this, CameraConnectionStatus.properties[1])).booleanValue();
    }

    static {
        INSTANCE = new CameraConnectionStatus();
        captureFromGallery = new KevaPreference<Boolean>((SettingsStore)CameraConnectionStatus.INSTANCE, "capture_from_gallery", false);
        npthEnabled = new KevaPreference<Boolean>((SettingsStore)CameraConnectionStatus.INSTANCE, "npth_enabled", true);
        etVerifyEnable = new KevaPreference<Boolean>((SettingsStore)CameraConnectionStatus.INSTANCE, "et_verify_enable", false);
    }
}
