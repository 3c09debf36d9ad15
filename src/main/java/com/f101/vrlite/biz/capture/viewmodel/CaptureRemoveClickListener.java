/*
 * Opens the remove-project dialog through CaptureViewModel each time isEnabled is queried, and
 * then answers true, so the check itself serves as the click handler.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class CaptureRemoveClickListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        CaptureViewModel.showRemoveProjectDialog(viewModel);
        return true;
    }

    CaptureRemoveClickListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
