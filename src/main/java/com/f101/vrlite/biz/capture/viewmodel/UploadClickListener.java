/*
 * Starts an upload through CaptureViewModel whenever isEnabled is queried, then answers true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class UploadClickListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        CaptureViewModel.upload(viewModel);
        return true;
    }

    UploadClickListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
