/*
 * Runs a block on the main thread: inline when the caller is already on the main looper, otherwise
 * posted to a shared Handler on the main looper.
 */
package com.f101.vrlite.common.core.thread;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadRunner {
    public static final MainThreadRunner instance;
    private static final Handler mainHandler;

    static {
        instance = new MainThreadRunner();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private MainThreadRunner() {
    }

    private static final void runBlock(Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "$block");
        block.invoke();
    }

    public final void runOnMainThread(Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // On the main thread the block has finished by the time this returns; from other threads
        // the call returns at once and the block runs later.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            block.invoke();
        } else {
            mainHandler.post(() -> runBlock(block));
        }
    }
}
