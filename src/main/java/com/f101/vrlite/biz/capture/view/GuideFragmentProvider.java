/*
 * Supplies the device-adding guide fragment. If the activity's support fragment manager already
 * holds one under the "GuidePanel" tag, that one is returned. Otherwise a new fragment is built,
 * and it is not added to the manager here.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.capture.ui.devicemanage.DeviceAddingGuideFragment;

final class GuideFragmentProvider implements kotlin.jvm.functions.Function0<DeviceAddingGuideFragment> {
    final CameraDeviceManageActivity activity;

    GuideFragmentProvider(CameraDeviceManageActivity activity) {
        this.activity = activity;
    }

    public final DeviceAddingGuideFragment getOrCreateGuideFragment() {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("GuidePanel");
        DeviceAddingGuideFragment guideFragment;
        // instanceof is false both when nothing has the tag and when another fragment type does,
        // so both cases lead to a new instance.
        if (fragment instanceof DeviceAddingGuideFragment) {
            guideFragment = (DeviceAddingGuideFragment) fragment;
        } else {
            guideFragment = null;
        }
        return guideFragment == null ? new DeviceAddingGuideFragment() : guideFragment;
    }

    @Override
    public DeviceAddingGuideFragment invoke() {
        return getOrCreateGuideFragment();
    }
}
