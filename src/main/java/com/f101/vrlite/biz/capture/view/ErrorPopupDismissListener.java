/*
 * Adapts a ShowErrorPopupWindow effect to EnabledChecker: querying isEnabled runs the effect's
 * optional click block and always answers true.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.ui.EnabledChecker;

import kotlin.jvm.functions.Function0;

public final class ErrorPopupDismissListener implements EnabledChecker {
    final CaptureContract.CaptureEffect.ShowErrorPopupWindow window;

    ErrorPopupDismissListener(CaptureContract.CaptureEffect.ShowErrorPopupWindow effect) {
        this.window = effect;
    }

    @Override
    public boolean isEnabled() {
        Function0<Object> clickBlock = this.window.getClickBlock();
        // The click block is optional. With none, nothing runs but the method still returns true.
        if(clickBlock != null) {
            clickBlock.invoke();
        }

        return true;
    }
}
