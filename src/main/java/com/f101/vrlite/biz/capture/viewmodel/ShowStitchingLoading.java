/*
 * Singleton supplier of a ShowLoading action saying export is done and the panorama is being
 * stitched; PanoramaEffectCollector sends it when a single-step stitch starts.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class ShowStitchingLoading extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowStitchingLoading INSTANCE = new ShowStitchingLoading();

    ShowStitchingLoading() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowLoading("导出完成，正在拼接全景图...");
    }

    @Override
    public Object invoke() {
        return create();
    }
}
