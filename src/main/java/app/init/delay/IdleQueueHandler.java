/*
 * Android idle handler that drains IdleController's queues each time the message queue goes idle.
 */
package app.init.delay;

import android.os.MessageQueue;

public final class IdleQueueHandler implements MessageQueue.IdleHandler {
    public IdleQueueHandler() {
    }

    @Override
    public final boolean queueIdle() {
        // Returning true while disabled keeps the handler registered, so later idle passes check
        // the flag again.
        if (!IdleController.idleEnabled) {
            return true;
        }
        IdleController.dispatchQueue(IdleController.instance);
        // Stay registered while either queue still holds work.
        return (((IdleController.instance.secondQueue().isEmpty() ? 1 : 0) & (IdleController.instance.firstQueue().isEmpty() ? 1 : 0)) ^ 1) != 0;
    }
}
