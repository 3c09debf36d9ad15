/*
 * Builds a ShowProjectStatusPopupWindow effect from the capture view model's current state (space
 * name, VR id and status name). It adds the error text, alert flag and buttons captured at
 * construction. State is read when create runs, not when the provider is built, so the popup shows
 * the state at the moment the effect is produced.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ProjectStatusPopupProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    final CaptureViewModel viewModel;
    final String statusErrorMessage;
    /**
     * This is a shared Ref.BooleanRef, not a copied boolean. A change made by the creator after
     * construction is still seen when create reads element.
     */
    final Ref.BooleanRef isAlertStatus;
    final List<FloatingMenuPopup.Btn> btns;

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.ShowProjectStatusPopupWindow(
                ((CaptureContract.CaptureState)viewModel.getState()).getSpaceName(),
                ((CaptureContract.CaptureState)viewModel.getState()).getVrId(),
                ((CaptureContract.CaptureState)viewModel.getState()).getProjectStatus().getStatusName(),
                statusErrorMessage,
                isAlertStatus.element,
                btns
        );
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    ProjectStatusPopupProvider(CaptureViewModel viewModel, String statusErrorMessage, Ref.BooleanRef isAlertStatus, List<FloatingMenuPopup.Btn> btns) {
        super(0);
        this.viewModel = viewModel;
        this.statusErrorMessage = statusErrorMessage;
        this.isAlertStatus = isAlertStatus;
        this.btns = btns;
    }

}
