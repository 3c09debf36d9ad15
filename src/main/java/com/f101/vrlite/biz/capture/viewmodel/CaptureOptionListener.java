package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class CaptureOptionListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        // Triggers a refresh as a side effect and always reports enabled.
        CaptureViewModel.dispatchRefresh(viewModel);
        return true;
    }

    CaptureOptionListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
