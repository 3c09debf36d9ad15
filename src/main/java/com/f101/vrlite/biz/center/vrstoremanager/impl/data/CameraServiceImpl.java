package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.CameraService;

/**
 * Each method passes its job to the shared DispatcherHolder dispatcher, so camera work shares one
 * thread with the other store services.
 */
public final class CameraServiceImpl implements CameraService {
    public CameraServiceImpl() {
    }

    @Override
    public Object getCameraParams(long spaceId, g.d.e_2<? super String> continuation) {
        return kotlinx.coroutines.h_2.a((g.d.h_2) DispatcherHolder.INSTANCE.getDispatcher(), (g.g.a.m) (new CameraStorePathCoroutine(spaceId, null)), continuation);
    }

    @Override
    public Object setCameraParams(long spaceId, String text, g.d.e_2<? super g.v> continuation) {
        Object result = kotlinx.coroutines.h_2.a((g.d.h_2) DispatcherHolder.INSTANCE.getDispatcher(), (g.g.a.m) (new UpdateCameraModelCoroutine(spaceId, text, null)), continuation);
        // A result equal to g.d.a.b_2.a() is returned unchanged; any other result is replaced with
        // g.v.a.
        return result == g.d.a.b_2.a() ? result : g.v.a;
    }

    @Override
    public Object getCameraModel(long spaceId, g.d.e_2<? super String> continuation) {
        return kotlinx.coroutines.h_2.a((g.d.h_2) DispatcherHolder.INSTANCE.getDispatcher(), (g.g.a.m) (new CameraModelFetchCoroutine(spaceId, null)), continuation);
    }
}
