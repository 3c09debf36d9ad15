/*
 * Tells whether a Handler message carries the given runnable as its callback;
 * DelayedHandler.remove uses it on its local message queue.
 */
package com.bytedance.framwork.core.thread;

import android.os.Message;

import com.bytedance.framwork.core.base.util.QueueUtils;

final class MessageMatcher implements QueueUtils.QueueMatcher<Message, Runnable> {

    @Override
    public boolean matches(Message msg, Runnable target) {
        // A null target matches a null message or one without a callback.
        if (target == null) {
            return msg == null || msg.getCallback() == null;
        } else if (msg == null || !target.equals(msg.getCallback())) {
            return false;
        }
        return true;
    }
}
