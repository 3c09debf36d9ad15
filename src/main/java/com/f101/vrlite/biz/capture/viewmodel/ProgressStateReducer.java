/*
 * Reduces capture state to a copy that carries a progress value fixed when the reducer is
 * constructed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgressStateReducer extends Lambda<CaptureContract.CaptureState>
        implements Function1<CaptureContract.CaptureState, CaptureContract.CaptureState> {
    final long progress;

    ProgressStateReducer(long progress) {
        super(1);
        this.progress = progress;
    }

    @Override
    public final CaptureContract.CaptureState invoke(CaptureContract.CaptureState setState) {
        // setState must not be null, and the copy is taken from it. The stored progress goes in as
        // the sixth argument, and the other slots are filled with zero, null or false.
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        return CaptureContract.CaptureState.copy(setState, 0L, null, null, null, false, this.progress, null, 95, null);
    }
}
