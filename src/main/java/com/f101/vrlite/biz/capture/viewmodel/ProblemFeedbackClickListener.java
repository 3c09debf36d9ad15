/*
 * Sends the problem-feedback effect through the capture view model each time isEnabled is queried,
 * and always answers true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class ProblemFeedbackClickListener implements EnabledChecker {
    final CaptureViewModel viewModel;

    @Override
    public boolean isEnabled() {
        viewModel.sendEffect(ProblemFeedbackEffectProvider.INSTANCE);
        return true;
    }

    ProblemFeedbackClickListener(CaptureViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
