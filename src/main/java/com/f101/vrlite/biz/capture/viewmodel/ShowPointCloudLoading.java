/*
 * Singleton supplier of a ShowLoading action with a fixed message that the point cloud is being
 * generated; PanoramaEffectCollector sends it on a successful whole-capture result, before passing
 * the result on.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class ShowPointCloudLoading extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public static final ShowPointCloudLoading INSTANCE = new ShowPointCloudLoading();

    ShowPointCloudLoading() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowLoading("点云生成中...");
    }

    @Override
    public Object invoke() {
        return create();
    }
}
