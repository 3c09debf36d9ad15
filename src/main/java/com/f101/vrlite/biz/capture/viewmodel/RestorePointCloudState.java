package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton reducer that replaces the restore state with a new one at stage POINT_CLOUD. Fields of
 * the previous state are not carried over.
 */
final class RestorePointCloudState extends Lambda<RestoreContract.RestoreState>
        implements Function1<RestoreContract.RestoreState, RestoreContract.RestoreState> {
    public static final RestorePointCloudState INSTANCE = new RestorePointCloudState();

    RestorePointCloudState() {
        super(1);
    }

    @Override
    public final RestoreContract.RestoreState invoke(RestoreContract.RestoreState restoreState) {
        Intrinsics.e(restoreState, "$this$setState");
        return new RestoreContract.RestoreState(
                RestoreContract.RestoreStage.POINT_CLOUD
        );
    }
}
