/*
 * Upload-step hook that acts only on REMOTE_SPACE_SYNC. If the panorama camera is connected, it
 * sends NoNetworkOnUpload and turns the step into ERROR. Otherwise it sends
 * ReportClickOptionsForUpload and lets the step pass. Every other step is returned unchanged.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteSyncStateListener implements ProjectProcessor {
    final CaptureViewModel viewModel;

    @Override
    public UploadStep process(UploadStep state) {
        Intrinsics.checkNotNullParameter(state, "state");

        if (state == UploadStep.REMOTE_SPACE_SYNC) {
            if (CaptureViewModel.getPanoramaCameraViewModel(viewModel).isCameraConnected()) {
                // 需要断开设备的链接
                viewModel.sendEffect(
                        NoNetworkOnUploadProvider.INSTANCE
                );
                // ERROR replaces the incoming step, so the caller receives this step as failed.
                return UploadStep.ERROR;
            } else {
                // 需要上报 option
                viewModel.sendEffect(
                        ReportClickOptionsProvider.INSTANCE
                );
            }
        }

        return  state;
    }

    RemoteSyncStateListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
