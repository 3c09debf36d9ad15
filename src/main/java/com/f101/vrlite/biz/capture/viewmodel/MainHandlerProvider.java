/*
 * Lazily builds a main-thread Handler bound to a PanoramaCameraViewModel that turns message code
 * 101 into a battery-update call on that view model.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    /**
     * Captured so the handler callback can reach the view model long after creation.
     */
    final PanoramaCameraViewModel viewModel;

    MainHandlerProvider(PanoramaCameraViewModel panoramaCameraViewModel) {
        super(0);
        this.viewModel = panoramaCameraViewModel;
    }

    private static final boolean handleMessage(PanoramaCameraViewModel viewModel, Message it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only what == 101 triggers a battery update. Every other code does nothing.
        if (101 == it.what) {
            PanoramaCameraViewModel.forwardUpdateBattery(viewModel);
        }
        // Returning true marks each message as handled, so Handler.handleMessage is never
        // consulted for any message, including unmatched ones.
        return true;
    }

    @Override
    public final Handler invoke() {
        PanoramaCameraViewModel viewModel = this.viewModel;
        // Bound to the main looper, so the battery update always runs on the UI thread, whichever
        // thread sends the message.
        Handler handler = new Handler(Looper.getMainLooper(), message -> handleMessage(viewModel, message));
        return handler;
    }
}
