/*
 * Exposes a space's camera parameter path and camera model as suspending calls. Each method hands
 * a job object to withContext on the shared single-thread store-manager dispatcher, so camera
 * reads and writes run one at a time on that thread alongside the other store services.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.CameraService;

public final class CameraServiceImpl implements CameraService {
    public CameraServiceImpl() {
    }

    @Override
    public Object getCameraParamsPath(long spaceId, kotlin.coroutines.Continuation<? super String> continuation) {
        // The returned Object is either the path string or the COROUTINE_SUSPENDED marker,
        // following the Kotlin suspend calling convention; when it is the marker, the string
        // reaches the caller's continuation once the job finishes.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new CameraStorePathCoroutine(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object setCameraModel(long spaceId, String cameraModel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new UpdateCameraModelCoroutine(spaceId, cameraModel).invoke((kotlin.coroutines.Continuation) c), continuation);
        // A result equal to kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() is returned unchanged; any other result is replaced with
        // kotlin.Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object getCameraModel(long spaceId, kotlin.coroutines.Continuation<? super String> continuation) {
        // As with the path, the model string comes back directly or through the continuation after
        // a suspension.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new CameraModelFetchCoroutine(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }
}
