/*
 * Error callback for a failed data restore. It logs the throwable under the VrLite.capture tag and
 * shows the same restore-failed popup as RestoreDataErrorHandler. It then sets the FAILURE stage
 * through DataErrorFailureState, which also does not keep isContinue.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RestoreDataFailureHandler extends Lambda implements Function1 {
    final RestoreViewModel viewModel;

    RestoreDataFailureHandler(final RestoreViewModel restoreViewModel) {
        super(1);
        viewModel = restoreViewModel;
    }

    @Override
    public Object invoke(Object error) {
        onError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ALog.e("VrLite.capture", throwable);
        RestoreViewModel.runShowErrorPopup(this.viewModel, "从本地存储恢复数据失败");
        this.viewModel.setState(DataErrorFailureState.INSTANCE);
    }
}
