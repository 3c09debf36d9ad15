/*
 * Shows a "数据收集失败" toast over the current activity, then closes the feedback dialog if it is still
 * visible.
 */
package com.f101.vrlite.biz.center.recovery.feedback;

import android.app.Activity;

import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.common.core.activity.ActivityMonitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowCollectFailedAction extends Lambda implements Function0 {
    final FeedbackDialog dialog;

    ShowCollectFailedAction(FeedbackDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final void showCollectFailed() {
        // Can be null when no activity is current; the toast is then skipped but the dialog is
        // still dismissed.
        Activity activity = ActivityMonitor.Companion.getInstance().getCurrentActivity();
        if (activity != null) {
            ToastPresenter.ToastPresenterFactory.createTextToast$default(ToastPresenter.FACTORY, activity, "数据收集失败", 0, 0, 0, 0, 60, null).show();
        }

        // Checked because DismissAction may already have closed the dialog when collection
        // started.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    @Override
    public Object invoke() {
        showCollectFailed();
        return Unit.INSTANCE;
    }
}
