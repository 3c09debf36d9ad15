package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;
import kotlin.jvm.functions.Function0;

public final class RenameClickListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        // Sends the rename effect on every check and always returns true.
        viewModel.sendEffect((Function0) RenameProjectEffectProvider.INSTANCE);
        return true;
    }

    RenameClickListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
