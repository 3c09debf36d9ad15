/*
 * Singleton supplier of a ShowLoading action whose text says the shot is done and asks the user to
 * move near the camera; PanoramaEffectCollector sends it when a single-step photo finishes.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class ShowCameraNearLoading extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowCameraNearLoading INSTANCE = new ShowCameraNearLoading();

    ShowCameraNearLoading() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowLoading("拍摄完成，请靠近相机...");
    }

    @Override
    public Object invoke() {
        return create();
    }
}
