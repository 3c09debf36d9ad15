/*
 * Handles a failed album copy: the throwable is logged under the capture tag, and the control
 * panel shows a message that copying album images failed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CopyAlbumErrorHandler extends Lambda implements Function1 {
    final ControlPanelViewModel controlPanelViewModel;

    CopyAlbumErrorHandler(ControlPanelViewModel controlPanelViewModel) {
        super(1);
        this.controlPanelViewModel = controlPanelViewModel;
    }

    @Override
    public Object invoke(Object error) {
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    /**
     * A null throwable fails checkNotNullParameter, so nothing is logged or shown for it.
     */
    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ALog.e("VrLite.capture", it);
        ControlPanelViewModel.showMessage(this.controlPanelViewModel, "拷贝相册图片失败");
    }
}
