/*
 * Closes the feedback dialog when run, and is posted to the main thread once collection starts; if
 * the dialog is no longer showing, nothing is done.
 */
package com.f101.vrlite.biz.center.recovery.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function0 {
    final FeedbackDialog dialog;

    DismissAction(FeedbackDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    /**
     * The isShowing check means a dialog the user has already closed is not dismissed again.
     */
    public final void dismissIfShowing() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    @Override
    public Object invoke() {
        dismissIfShowing();
        return Unit.INSTANCE;
    }
}
