/*
 * Adapts the library's ConnectCallback to two abstract hooks that also receive the
 * CameraDeviceBean given at construction. A connection becomes onConnectSuccess, onFailed becomes
 * onConnectFail with its code, and a failed Wi-Fi connect result becomes onConnectFail with code
 * -1.
 */
package com.f101.vrlite.biz.capture.callback;

import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.bravador.components.CameraBrand;
import com.bravador.components.wifi.ConnectCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class BeanCameraCallback implements ConnectCallback {
    private final CameraDeviceBean bean;

    public abstract void onConnectFail(CameraBrand cameraBrand, CameraDeviceBean cameraDeviceBean, int errCode, String errMsg);

    public abstract void onConnectSuccess(CameraBrand cameraBrand, CameraDeviceBean cameraDeviceBean);

    public BeanCameraCallback(CameraDeviceBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        this.bean = bean;
    }

    @Override
    public void onConnected(CameraBrand cameraType) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        onConnectSuccess(cameraType, this.bean);
    }

    @Override
    public void onFailed(CameraBrand cameraType, int errCode, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        onConnectFail(cameraType, this.bean, errCode, errMsg);
    }

    @Override
    public void onConnectResult(CameraBrand cameraType, boolean isSuccess, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        // A successful Wi-Fi result is not reported here; success reaches subclasses only through
        // onConnected.
        if (!isSuccess) {
            onConnectFail(cameraType, this.bean, -1, errMsg);
        }
    }
}
