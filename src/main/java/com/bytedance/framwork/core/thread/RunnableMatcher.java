/*
 * Applies the same callback test to a DelayedHandler.PendingMessage, so remove can drop a runnable
 * that is still waiting in the local queue.
 */
package com.bytedance.framwork.core.thread;

import com.bytedance.framwork.core.base.util.QueueUtils;

final class RunnableMatcher implements QueueUtils.QueueMatcher<DelayedHandler.PendingMessage, Runnable> {

    @Override
    public boolean matches(DelayedHandler.PendingMessage msg, Runnable target) {
        // A null target matches a null entry, an entry without a message, or a message without a
        // callback.
        if (target == null) {
            return msg == null || msg.message == null || msg.message.getCallback() == null;
        } else if (msg == null || msg.message == null || !target.equals(msg.message.getCallback())) {
            return false;
        }
        return true;
    }
}
