package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton reducer that replaces the restore state with a new one at stage POINT_CLOUD. Only isContinue
 * is carried over from the previous state.
 */
final class RestorePointCloudState extends Lambda<RestoreContract.RestoreState>
        implements Function1<RestoreContract.RestoreState, RestoreContract.RestoreState> {
    public static final RestorePointCloudState INSTANCE = new RestorePointCloudState();

    RestorePointCloudState() {
        super(1);
    }

    @Override
    public final RestoreContract.RestoreState invoke(RestoreContract.RestoreState restoreState) {
        Intrinsics.checkNotNullParameter(restoreState, "$this$setState");
        return new RestoreContract.RestoreState(restoreState.isContinue(),
                RestoreContract.RestoreStage.POINT_CLOUD
        );
    }
}
