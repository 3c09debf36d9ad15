/*
 * Shared reducer that switches the restore state to the FAILURE stage; RestoreDataErrorHandler
 * applies it. The previous state is only null-checked, and the new state is built from the stage
 * alone. Unlike RestoreFailureState, it does not carry isContinue over.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorFailureState extends Lambda<RestoreContract.RestoreState>
        implements Function1<RestoreContract.RestoreState, RestoreContract.RestoreState> {
    public static final ErrorFailureState INSTANCE = new ErrorFailureState();

    ErrorFailureState() {
        super(1);
    }

    @Override
    public final RestoreContract.RestoreState invoke(RestoreContract.RestoreState restoreState) {
        Intrinsics.checkNotNullParameter(restoreState, "$this$setState");
        return new RestoreContract.RestoreState(
                RestoreContract.RestoreStage.FAILURE
        );
    }
}
