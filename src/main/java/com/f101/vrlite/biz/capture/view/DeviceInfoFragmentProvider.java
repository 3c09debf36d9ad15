/*
 * Supplies the device-info panel fragment for CameraDeviceManageActivity as a Function0. It reuses
 * the fragment already registered under the tag "DeviceInfoPanel" when there is one.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.capture.ui.devicemanage.CameraDeviceInfoFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DeviceInfoFragmentProvider implements Function0<CameraDeviceInfoFragment> {
    final CameraDeviceManageActivity activity;

    DeviceInfoFragmentProvider(CameraDeviceManageActivity activity) {
        this.activity = activity;
    }

    @NotNull
    public final CameraDeviceInfoFragment getDeviceInfoFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("DeviceInfoPanel");
        // A fragment with that tag but of another type counts as absent.
        CameraDeviceInfoFragment deviceInfoFragment = fragment instanceof CameraDeviceInfoFragment
                ? (CameraDeviceInfoFragment) fragment : null;
        if (deviceInfoFragment == null) {
            // The new instance is neither added nor tagged here, so each call made before it is
            // registered yields a fresh fragment.
            deviceInfoFragment = new CameraDeviceInfoFragment();
        }

        return deviceInfoFragment;
    }

    @Override
    public CameraDeviceInfoFragment invoke() {
        return this.getDeviceInfoFragment();
    }
}
