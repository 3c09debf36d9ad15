/*
 * Holds five boolean flags marking in-app guides, in the settings store named vrlite_user_guide.
 * Each flag pairs a KevaPreference with the property reference at a fixed index in properties, and
 * its setter and getter both use that index. The array order, the accessors and the static block
 * must therefore change together. Every flag defaults to false.
 */
package com.f101.vrlite.biz.depend.settings;

import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserGuideSettings extends SettingsStore {
    // Property references passed to the preference delegates.
    static final KProperty<?>[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(UserGuideSettings.class, "isCaptureGuideShown", "isCaptureGuideShown()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(UserGuideSettings.class, "isManuallyAlignGuideShown", "isManuallyAlignGuideShown()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(UserGuideSettings.class, "isSetModelCorrectGuideShown", "isSetModelCorrectGuideShown()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(UserGuideSettings.class, "isSetCapturingPointGuideShown", "isSetCapturingPointGuideShown()Z", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(UserGuideSettings.class, "isAlignMultiFloorGuideShown", "isAlignMultiFloorGuideShown()Z", 0)) };
    /**
     * The single shared instance; the private constructor stops other code from creating more.
     */
    public static final UserGuideSettings INSTANCE;
    private static final KevaPreference captureGuideShown;
    private static final KevaPreference manuallyAlignGuideShown;
    private static final KevaPreference setModelCorrectGuideShown;
    private static final KevaPreference setCapturingPointGuideShown;
    private static final KevaPreference alignMultiFloorGuideShown;

    private UserGuideSettings() {
        super("vrlite_user_guide");
    }

    public final void setCaptureGuideShown(boolean state) {
        // Index 0 pairs with captureGuideShown. Using another index would hand the preference the
        // wrong property reference.
        UserGuideSettings.captureGuideShown.setValue(this, UserGuideSettings.properties[0], state);
    }

    public final boolean isCaptureGuideShown() {
        // The cast and unboxing rely on the preference returning a non-null Boolean for this key.
        return ((Boolean)UserGuideSettings.captureGuideShown.getValue(this, UserGuideSettings.properties[0])).booleanValue();
    }

    public final void setManuallyAlignGuideShown(boolean state) {
        // Index 1 belongs to manuallyAlignGuideShown, in both setter and getter.
        UserGuideSettings.manuallyAlignGuideShown.setValue(this, UserGuideSettings.properties[1], state);
    }

    public final boolean isManuallyAlignGuideShown() {
        return ((Boolean)UserGuideSettings.manuallyAlignGuideShown.getValue(this, UserGuideSettings.properties[1])).booleanValue();
    }

    public final void setSetModelCorrectGuideShown(boolean state) {
        // Index 2 belongs to setModelCorrectGuideShown, matching the third property reference.
        UserGuideSettings.setModelCorrectGuideShown.setValue(this, UserGuideSettings.properties[2], state);
    }

    public final boolean isSetModelCorrectGuideShown() {
        return ((Boolean)UserGuideSettings.setModelCorrectGuideShown.getValue(this, UserGuideSettings.properties[2])).booleanValue();
    }

    public final void setSetCapturingPointGuideShown(boolean state) {
        // Index 3 belongs to setCapturingPointGuideShown.
        UserGuideSettings.setCapturingPointGuideShown.setValue(this, UserGuideSettings.properties[3], state);
    }

    public final boolean isSetCapturingPointGuideShown() {
        return ((Boolean)UserGuideSettings.setCapturingPointGuideShown.getValue(this, UserGuideSettings.properties[3])).booleanValue();
    }

    public final void setAlignMultiFloorGuideShown(boolean state) {
        // Index 4 is the last entry. A new flag needs a reference appended to properties and index
        // 5 in its accessors.
        UserGuideSettings.alignMultiFloorGuideShown.setValue(this, UserGuideSettings.properties[4], state);
    }

    public final boolean isAlignMultiFloorGuideShown() {
        // Reads index 4, matching the setter above.
        return ((Boolean)UserGuideSettings.alignMultiFloorGuideShown.getValue(this, UserGuideSettings.properties[4])).booleanValue();
    }

    static {
        // The instance is created before the five preferences because each takes it as its store.
        INSTANCE = new UserGuideSettings();
        captureGuideShown = new KevaPreference<Boolean>((SettingsStore)UserGuideSettings.INSTANCE, "capture_guide_shown", false);
        manuallyAlignGuideShown = new KevaPreference<Boolean>((SettingsStore)UserGuideSettings.INSTANCE, "manually_align_guide_shown", false);
        setModelCorrectGuideShown = new KevaPreference<Boolean>((SettingsStore)UserGuideSettings.INSTANCE, "set_model_correct_guide_shown", false);
        setCapturingPointGuideShown = new KevaPreference<Boolean>((SettingsStore)UserGuideSettings.INSTANCE, "set_capturing_point_guide_shown", false);
        alignMultiFloorGuideShown = new KevaPreference<Boolean>((SettingsStore)UserGuideSettings.INSTANCE, "align_multi_floor_guide_shown", false);
    }
}
