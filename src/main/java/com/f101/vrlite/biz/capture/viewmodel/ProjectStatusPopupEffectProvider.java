/*
 * Builds a ShowProjectStatusPopupWindow effect for the VR preview from a captured view model, an
 * optional project status and the popup button items. Space name and VR id are read from the view
 * model's state when the effect is created, not when the provider is constructed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProjectStatusPopupEffectProvider extends Lambda<VrPreviewContract.VrPreviewEffect> implements Function0<VrPreviewContract.VrPreviewEffect> {
   final VrPreviewViewModel viewModel;
   final SpaceWorkStatus projectStatus;
   final List<FloatingMenuPopup.Btn> items;

   public final VrPreviewContract.VrPreviewEffect createEffect() {
      // The fourth argument is always null and the fifth always false; only the status name comes
      // from the captured status object, or from the state when the fetch timed out (null).
      SpaceWorkStatus status = this.projectStatus != null ? this.projectStatus : ((VrPreviewContract.VrPreviewState)this.viewModel.getState()).getProjectStatus();
      // The items list is passed through as the last argument, so the popup's buttons are exactly
      // those given to the constructor.
      return (VrPreviewContract.VrPreviewEffect)(new VrPreviewContract.VrPreviewEffect.ShowProjectStatusPopupWindow(((VrPreviewContract.VrPreviewState)this.viewModel.getState()).getSpaceName(), ((VrPreviewContract.VrPreviewState)this.viewModel.getState()).getVrId(), status.getStatusName(), (String)null, false, this.items));
   }

   @Override
   public VrPreviewContract.VrPreviewEffect invoke() {
      return createEffect();
   }

   ProjectStatusPopupEffectProvider(VrPreviewViewModel viewModel, SpaceWorkStatus projectStatus, List<FloatingMenuPopup.Btn> items) {
      super(0);
      this.viewModel = viewModel;
      this.projectStatus = projectStatus;
      this.items = items;
   }
}
