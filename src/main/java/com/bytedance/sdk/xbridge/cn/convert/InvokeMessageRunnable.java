/*
 * WebProtocol.dispatchMessage posts this to its main handler when called off the main thread, so
 * handleMessage runs on the main looper.
 */
package com.bytedance.sdk.xbridge.cn.convert;

final class InvokeMessageRunnable implements Runnable {
    final WebProtocol protocol;
    final String message;

    InvokeMessageRunnable(WebProtocol protocol, String message) {
        this.protocol = protocol;
        this.message = message;
    }

    @Override
    public final void run() {
        WebProtocol.callHandleMessage(this.protocol, this.message);
    }
}
