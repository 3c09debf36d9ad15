/*
 * Sends the rename-project effect through the capture view model whenever isEnabled is queried,
 * and always answers true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class RenameClickListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        viewModel.sendEffect(RenameProjectEffectProvider.INSTANCE);
        return true;
    }

    RenameClickListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
