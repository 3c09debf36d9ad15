/*
 * Forwards connection events to at most one registered StateListener, held by a process-wide
 * singleton; each callback does nothing while no listener is set.
 */
package com.bytedance.common.wschannel.listener;

public class WsStateDispatcher implements StateListener {

    private volatile StateListener listener;

    /**
     * The JVM initialises this nested class on the first getInstance call, which creates the
     * single instance exactly once.
     */
    private static final class Holder {
        private static final WsStateDispatcher INSTANCE = new WsStateDispatcher();
    }

    private WsStateDispatcher() {
    }

    public static WsStateDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The listener that hears every connection event sent through the dispatcher; null stops them.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable throwable) {
        // Reading the volatile field once into a local means a concurrent setListener(null) cannot
        // make the checked reference null before the call.
        StateListener listener = this.listener;
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    @Override
    public void onConnected() {
        StateListener listener = this.listener;
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onClosed() {
        StateListener listener = this.listener;
        if (listener != null) {
            listener.onClosed();
        }
    }
}
