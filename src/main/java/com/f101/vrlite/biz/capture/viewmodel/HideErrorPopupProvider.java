/*
 * Supplies a HideErrorPopupWindow capture effect, which ControlPanelCaptureFailureAction sends
 * before it resets the camera.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideErrorPopupProvider extends Lambda implements Function0 {
    public static final HideErrorPopupProvider INSTANCE = new HideErrorPopupProvider();

    HideErrorPopupProvider() {
        super(0);
    }

    /**
     * Builds a new effect on each call, passing false and the text "capture failed".
     */
    public final CaptureContract.CaptureEffect buildHideErrorPopupEffect() {
        return (CaptureContract.CaptureEffect) (new CaptureContract.CaptureEffect.HideErrorPopupWindow(false, "拍摄失败"));
    }

    @Override
    public Object invoke() {
        return this.buildHideErrorPopupEffect();
    }
}
