/*
 * setState reducer that ignores the current PanoramaCameraState and replaces it with one captured
 * at construction, acting the same way as PanoramaStateReducer.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PanoramaStateReducerAlt extends Lambda<PanoramaCameraContract.PanoramaCameraState> implements Function1<PanoramaCameraContract.PanoramaCameraState, PanoramaCameraContract.PanoramaCameraState> {
    /**
     * Returned whole as the next state; nothing from the previous state survives.
     */
    final PanoramaCameraContract.PanoramaCameraState newState;

    PanoramaStateReducerAlt(PanoramaCameraContract.PanoramaCameraState panoramaCameraState) {
        super(1);
        this.newState = panoramaCameraState;
    }

    @Override
    public final PanoramaCameraContract.PanoramaCameraState invoke(PanoramaCameraContract.PanoramaCameraState setState) {
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        // The incoming state is only null-checked. The result is the captured state no matter what
        // it was.
        return this.newState;
    }
}
