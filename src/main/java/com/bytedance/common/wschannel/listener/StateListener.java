/*
 * Declares the three connection callbacks: an error with its cause, connected, and closed.
 */
package com.bytedance.common.wschannel.listener;

public interface StateListener {
    void onError(Throwable throwable);
    void onConnected();
    void onClosed();
}
