/*
 * Camera connection callback that reports every connection outcome to a PanoramaCameraViewModel
 * and announces the start of each attempt with a CameraInit effect. Success and failure both go
 * through onConnectResult, which receives the brand, an outcome flag, the isInit flag captured at
 * construction, the error details, and a final false.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.callback.BaseCameraConnectCallback;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.PanoramaCamera;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelConnectCallback extends BaseCameraConnectCallback {
    final PanoramaCamera camera;
    final CameraDeviceBean bean;
    /**
     * Passed on to every onConnectResult call, so the view model can tell which kind of connection
     * produced the result.
     */
    final boolean isInit;
    final PanoramaCameraViewModel viewModel;

    ViewModelConnectCallback(PanoramaCamera panoramaCamera, CameraDeviceBean cameraDeviceBean, PanoramaCameraViewModel panoramaCameraViewModel, boolean isInit) {
        super(panoramaCamera, cameraDeviceBean);
        this.camera = panoramaCamera;
        this.bean = cameraDeviceBean;
        this.viewModel = panoramaCameraViewModel;
        this.isInit = isInit;
    }

    @Override
    public void onConnectSuccess(CameraBrand cameraType, CameraDeviceBean bean) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        Intrinsics.checkNotNullParameter(bean, "bean");
        // On success the error code is 0 and the message is null. The brand and bean parameters
        // are null-checked, and only the brand is forwarded.
        this.viewModel.onConnectResult(cameraType, true, this.isInit, 0, null, false);
    }

    @Override
    public void onConnectFail(CameraBrand cameraType, CameraDeviceBean bean, int errCode, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        Intrinsics.checkNotNullParameter(bean, "bean");
        // On failure the camera's own error code and message go through unchanged.
        this.viewModel.onConnectResult(cameraType, false, this.isInit, errCode, errMsg, false);
    }

    @Override
    public void onStart() {
        // The parent's start handling runs first. Only then does the view model receive the
        // CameraInit effect, built through the shared factory.
        super.onStart();
        this.viewModel.sendEffect(CameraInitEffectFactory.INSTANCE);
    }
}
