/*
 * Adapts a Kotlin Function0 to a Runnable so that CallHandlerAction can be posted to
 * BridgeExecutor.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    final Function0 action;

    InvokeRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
