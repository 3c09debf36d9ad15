/*
 * Singleton supplier of the shared HideLoading action; PanoramaEffectCollector sends it after
 * handling each ConnectCameraResult, whether or not the connection succeeded.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class HideLoadingOnConnect extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final HideLoadingOnConnect INSTANCE = new HideLoadingOnConnect();

    HideLoadingOnConnect() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) BaseAction.HideLoading.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
