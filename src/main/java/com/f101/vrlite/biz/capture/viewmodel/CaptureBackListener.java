package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class CaptureBackListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        // Triggers an upload as a side effect and always reports enabled.
        CaptureViewModel.upload(viewModel);
        return true;
    }

    CaptureBackListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
