/*
 * Flow collector that turns each panorama camera effect into control-panel reactions on the
 * ControlPanelViewModel: loading messages, a state reset, an error popup and device-info updates.
 * emit casts the item and hands it to handle, which picks one branch by effect type and returns
 * Unit without suspending. An effect of any type not tested here is ignored.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

final class PanoramaEffectCollector implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelViewModel viewModel;

    PanoramaEffectCollector(ControlPanelViewModel controlPanelViewModel) {
        this.viewModel = controlPanelViewModel;
    }

    public final Object handle(PanoramaCameraContract.PanoramaCameraEffect effect, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        ControlPanelViewModel model;
        kotlin.jvm.internal.Lambda action;
        if (effect instanceof PanoramaCameraContract.PanoramaCameraEffect.ConnectCameraResult) {
            PanoramaCameraContract.PanoramaCameraEffect.ConnectCameraResult result = (PanoramaCameraContract.PanoramaCameraEffect.ConnectCameraResult) effect;
            // Failure details are reported only when the connection failed; photo support is
            // reported for every result that carries it, a connected camera's too.
            if (!result.isConnected()) {
                ControlPanelViewModel.onConnectFailed(this.viewModel, result.getCameraType(), result.isCameraReady());
            }
            if (result.isPhotoSupported()) {
                ControlPanelViewModel.onPhotoSupported(this.viewModel);
            }
            // Loading is hidden for every connect result, and only after the failure and
            // photo-support handlers have run.
            model = this.viewModel;
            action = HideLoadingOnConnect.INSTANCE;
            model.sendAction((kotlin.jvm.functions.Function0) action);
        } else if (effect instanceof PanoramaCameraContract.PanoramaCameraEffect.SingleStepTakePhotoFinished) {
            model = this.viewModel;
            action = ShowCameraNearLoading.INSTANCE;
            model.sendAction((kotlin.jvm.functions.Function0) action);
        } else if (!(effect instanceof PanoramaCameraContract.PanoramaCameraEffect.SingleStepStitchStart)) {
            if (effect instanceof PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult) {
                PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult result = (PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult) effect;
                if (result.isSuccess()) {
                    // On success the point-cloud loading message goes out before the result is
                    // handed to onCaptureResult.
                    this.viewModel.sendAction((kotlin.jvm.functions.Function0) ShowPointCloudLoading.INSTANCE);
                    ControlPanelViewModel.onCaptureResult(this.viewModel, result.getResult());
                } else {
                    // On failure the capturing flag is cleared first, then loading is hidden, then
                    // an error is shown with the same text as both showError arguments.
                    ControlPanelViewModel target = this.viewModel;
                    target.setState(new ResetControlPanelStateOnFailure(target));
                    this.viewModel.sendAction(HideLoadingOnError.INSTANCE);
                    ControlPanelViewModel.showError(this.viewModel, "拍摄失败", "拍摄失败");
                }
            } else if (effect instanceof PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo) {
                // Device type, name and id are passed straight through to updateDeviceInfo.
                ControlPanelViewModel target = this.viewModel;
                PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo info = (PanoramaCameraContract.PanoramaCameraEffect.CameraDeviceInfo) effect;
                ControlPanelViewModel.updateDeviceInfo(target, info.getCameraType(), info.getDeviceName(), info.getDeviceId());
            }
        } else {
            model = this.viewModel;
            action = ShowStitchingLoading.INSTANCE;
            model.sendAction((kotlin.jvm.functions.Function0) action);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        return handle((PanoramaCameraContract.PanoramaCameraEffect) o, continuation);
    }
}
