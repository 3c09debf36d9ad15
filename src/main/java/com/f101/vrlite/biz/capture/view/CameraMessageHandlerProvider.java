/*
 * Builds a Handler on the main looper whose callback forwards messages with what equal to 101 to
 * the activity's static onHandlerMessage. Each invoke creates a new Handler, and callbacks run on
 * the UI thread whatever thread sends the message.
 */
package com.f101.vrlite.biz.capture.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CameraMessageHandlerProvider implements kotlin.jvm.functions.Function0<Handler> {
    final CameraDeviceManageActivity activity;

    CameraMessageHandlerProvider(CameraDeviceManageActivity activity) {
        this.activity = activity;
    }

    private static final boolean handleMessage(CameraDeviceManageActivity cameraDeviceManageActivity, Message message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraDeviceManageActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        // Messages with any other what value are ignored by this callback.
        if (message.what == 101) {
            CameraDeviceManageActivity.onHandlerMessage(cameraDeviceManageActivity);
        }
        // Returning true marks every message handled, including ignored ones, so the Handler's own
        // handleMessage is never reached.
        return true;
    }

    public final Handler createHandler() {
        Looper mainLooper = Looper.getMainLooper();
        // Captured into a local so the lambda holds the activity directly instead of this
        // provider.
        CameraDeviceManageActivity cameraDeviceManageActivity = this.activity;
        return new Handler(mainLooper, message -> CameraMessageHandlerProvider.handleMessage(cameraDeviceManageActivity, message));
    }

    @Override
    public Handler invoke() {
        return createHandler();
    }
}
