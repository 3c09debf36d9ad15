/*
 * Zero-argument function that builds a ShowErrorPopupWindow capture effect with a fixed
 * Chinese-language message about data still loading.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestoreNotReadyAction extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final RestoreNotReadyAction INSTANCE = new RestoreNotReadyAction();

    RestoreNotReadyAction() {
        super(0);
    }

    @Override
    public final CaptureContract.CaptureEffect invoke() {
        // As with the locked-point popup, mask 509 leaves only the second argument, the message,
        // explicit. Every other parameter takes its default.
        return new CaptureContract.CaptureEffect.ShowErrorPopupWindow(null, "正在载入数据，暂无法操作", false, null, null, false, null, null, null, 509, null);
    }
}
