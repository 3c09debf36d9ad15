package com.f101.vrlite.biz.center.api.vrstoremanager.api.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CameraService {
    /**
     * Camera parameters are one String per space, read here and written by setCameraParams.
     */
    public Object getCameraParams(long spaceCreateTime, Continuation<? super String> continuation);

    public Object setCameraParams(long spaceCreateTime, String cameraParams, Continuation<? super Unit> continuation);

    // 当前使用的相机类型
    public Object getCameraModel(long spaceCreateTime, Continuation<? super String> continuation);
}
