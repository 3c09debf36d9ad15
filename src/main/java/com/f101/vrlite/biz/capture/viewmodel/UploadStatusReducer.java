/*
 * Reduces capture state to a copy that holds a given space work status.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadStatusReducer extends Lambda<CaptureContract.CaptureState>
        implements Function1<CaptureContract.CaptureState, CaptureContract.CaptureState> {
    final SpaceWorkStatus status;

    UploadStatusReducer(SpaceWorkStatus status) {
        super(1);
        this.status = status;
    }

    @Override
    public final CaptureContract.CaptureState invoke(CaptureContract.CaptureState setState) {
        // The copy is taken from setState, which must not be null. The status goes in as the
        // fourth argument, and the other slots are filled with zero, null or false.
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        return CaptureContract.CaptureState.copy(setState, 0L, null, null, this.status, false, 0L, null, 119, null);
    }
}
