/*
 * Persists a single string under key device_list in the settings store named saved_camera_devices,
 * read and written through one KevaPreference. The string is stored as given and not parsed here.
 */
package com.f101.vrlite.biz.depend.settings;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SavedCameraDevices extends SettingsStore {
    // Property references passed to the preference delegates.
    static final KProperty<?>[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(SavedCameraDevices.class, "list", "getList()Ljava/lang/String;", 0)) };
    public static final SavedCameraDevices INSTANCE;
    private static final KevaPreference list;

    private SavedCameraDevices() {
        super("saved_camera_devices");
    }

    public final String getList() {
        return (String)SavedCameraDevices.list.getValue(this, SavedCameraDevices.properties[0]);
    }

    public final void setList(String string) {
        // A null argument throws NullPointerException here, so null never reaches the preference
        // through this setter.
        Intrinsics.checkNotNullParameter((Object)string, "<set-?>");
        SavedCameraDevices.list.setValue(this, SavedCameraDevices.properties[0], string);
    }

    static {
        // INSTANCE must exist before the preference that receives it is built.
        INSTANCE = new SavedCameraDevices();
        list = new KevaPreference<String>((SettingsStore)SavedCameraDevices.INSTANCE, "device_list", "");
    }
}
