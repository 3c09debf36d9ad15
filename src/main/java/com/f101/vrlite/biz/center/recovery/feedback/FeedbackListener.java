/*
 * Turns collection callbacks into work on the feedback dialog, posting each through
 * MainThreadRunner so the views are touched on the main thread. Start closes the dialog, progress
 * updates the submit button text, and finish shows a failure toast and closes the dialog.
 */
package com.f101.vrlite.biz.center.recovery.feedback;

import com.f101.vrlite.biz.center.recovery.collection.CollectCallback;
import com.f101.vrlite.common.core.thread.MainThreadRunner;


public final class FeedbackListener implements CollectCallback {
    final FeedbackDialog dialog;

    FeedbackListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        MainThreadRunner.instance.runOnMainThread(new DismissAction(this.dialog));
    }

    @Override
    public void onProgress(double progress) {
        MainThreadRunner.instance.runOnMainThread(new UpdateProgressAction(progress, this.dialog));
    }

    @Override
    public void onFinish() {
        MainThreadRunner.instance.runOnMainThread(new ShowCollectFailedAction(this.dialog));
    }
}
