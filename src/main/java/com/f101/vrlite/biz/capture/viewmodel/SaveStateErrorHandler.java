/*
 * Error callback for a failed save of point cloud state. It logs the throwable under the
 * VrLite.capture tag, then shows an error popup through the restore view model saying that saving
 * the point cloud state to local storage failed. No state is changed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveStateErrorHandler extends Lambda implements Function1 {
    final RestoreViewModel viewModel;

    SaveStateErrorHandler(final RestoreViewModel restoreViewModel) {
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
        RestoreViewModel.runShowErrorPopup(this.viewModel, "保存点云状态到本地存储失败");
    }
}
