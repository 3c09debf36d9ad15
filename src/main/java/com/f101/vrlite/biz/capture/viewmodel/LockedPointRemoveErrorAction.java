/*
 * Zero-argument function that builds a ShowErrorPopupWindow capture effect with a fixed
 * Chinese-language message about a locked point.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LockedPointRemoveErrorAction extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final LockedPointRemoveErrorAction INSTANCE = new LockedPointRemoveErrorAction();

    LockedPointRemoveErrorAction() {
        super(0);
    }

    @Override
    public final CaptureContract.CaptureEffect invoke() {
        // In the default-argument mask 509, every bit is set except bit 1, so only the second
        // argument, the message, is explicit. All other popup parameters take their declared
        // defaults.
        return new CaptureContract.CaptureEffect.ShowErrorPopupWindow(null, "已锁定的点位无法删除", false, null, null, false, null, null, null, 509, null);
    }
}
