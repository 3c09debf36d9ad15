// Stand-in for the monitor SDK's choice of main-handler messages worth keeping for ANR attribution:
// the ActivityThread.H messages that run receivers and services.
package com.bytedance.monitor.collector.reflect;

import android.os.Message;

final class MessageFilter {
    static final int RECEIVER = 113;
    static final int CREATE_SERVICE = 114;
    static final int SERVICE_ARGS = 115;
    static final int STOP_SERVICE = 116;
    static final int BIND_SERVICE = 121;
    static final int UNBIND_SERVICE = 122;

    private MessageFilter() {
    }

    static boolean shouldRecord(Message msg) {
        switch (msg.what) {
            case RECEIVER:
            case CREATE_SERVICE:
            case SERVICE_ARGS:
            case STOP_SERVICE:
            case BIND_SERVICE:
            case UNBIND_SERVICE:
                return true;
            default:
                return false;
        }
    }
}
