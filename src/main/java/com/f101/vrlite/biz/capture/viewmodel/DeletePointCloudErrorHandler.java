/*
 * Error callback for a failed removal of a point cloud from local storage. It logs the throwable
 * under the VrLite.capture tag, then asks the restore view model to show an error popup meaning
 * "deleting point cloud from local storage failed". No state is changed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeletePointCloudErrorHandler extends Lambda implements Function1 {
    final RestoreViewModel viewModel;

    DeletePointCloudErrorHandler(final RestoreViewModel restoreViewModel) {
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
        RestoreViewModel.runShowErrorPopup(this.viewModel, "从本地存储删除点云失败");
    }
}
