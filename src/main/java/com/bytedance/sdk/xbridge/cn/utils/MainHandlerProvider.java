/*
 * A factory that BridgeExecutor's lazy delegate runs to build a Handler bound to the main Looper;
 * invoke just forwards to createHandler.
 */
package com.bytedance.sdk.xbridge.cn.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainHandlerProvider extends Lambda implements Function0 {
    public final Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    MainHandlerProvider() {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();
}
