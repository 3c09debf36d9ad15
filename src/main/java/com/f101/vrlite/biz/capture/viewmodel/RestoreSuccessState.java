package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton reducer that replaces the restore state with a new one at stage SUCCESS. Only isContinue
 * is kept from the previous state.
 */
final class RestoreSuccessState extends Lambda<RestoreContract.RestoreState>
        implements Function1<RestoreContract.RestoreState, RestoreContract.RestoreState> {
    public static final RestoreSuccessState INSTANCE = new RestoreSuccessState();

    RestoreSuccessState() {
        super(1);
    }

    @Override
    public final RestoreContract.RestoreState invoke(RestoreContract.RestoreState restoreState) {
        Intrinsics.checkNotNullParameter(restoreState, "$this$setState");
        return new RestoreContract.RestoreState(restoreState.isContinue(),
                RestoreContract.RestoreStage.SUCCESS
        );
    }
}
