/*
 * Singleton supplier of a ShowLoading action whose fixed text says pose estimation is being
 * computed; each invoke builds a new action, so the same INSTANCE can be sent many times.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class ShowPoseEstimatingLoading extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowPoseEstimatingLoading INSTANCE = new ShowPoseEstimatingLoading();

    ShowPoseEstimatingLoading() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowLoading("位姿估计计算中...");
    }

    @Override
    public Object invoke() {
        return create();
    }
}
