package com.bytedance.android.monitorV2.thread;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    final Function0 function;

    InvokeRunnable(Function0 function0) {
        this.function = function0;
    }

    @Override
    public final void run() {
        // There is no catch here. When run through submit, a thrown exception goes to the Future.
        this.function.invoke();
    }
}
