package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class VrPreviewRemoveClickListener implements EnabledChecker {
   final VrPreviewViewModel viewModel;

   /**
    * Shows the remove-project dialog as a side effect of the check, then always reports enabled.
    */
   @Override
   public boolean isEnabled() {
      VrPreviewViewModel.showRemoveProjectDialog(this.viewModel);
      return true;
   }

   VrPreviewRemoveClickListener(VrPreviewViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
