/*
 * Enabled check that sends the shared rename effect through the preview view model on every
 * isEnabled call and then always reports true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.ui.EnabledChecker;

public final class RenameProjectClickListener implements EnabledChecker {
   final VrPreviewViewModel viewModel;

   @Override
   public boolean isEnabled() {
      this.viewModel.sendEffect(VrPreviewRenameEffectProvider.INSTANCE);
      return true;
   }

   RenameProjectClickListener(VrPreviewViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
