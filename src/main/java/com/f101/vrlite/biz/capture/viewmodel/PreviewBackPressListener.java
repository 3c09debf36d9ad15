package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class PreviewBackPressListener implements EnabledChecker {
   final VrPreviewViewModel viewModel;

   /**
    * Requests a space load as a side effect of the check, then always reports enabled.
    */
   @Override
   public boolean isEnabled() {
      VrPreviewViewModel.requestSpaceLoad(this.viewModel);
      return true;
   }

   PreviewBackPressListener(VrPreviewViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
