/*
 * Handler-posted body of DelayedTask: under the owner's lock it reads and clears scheduled and
 * sets fired, then calls the callback outside the lock, so a post that runs after cancel does
 * nothing.
 */
package app.media.util;

public class DelayedTaskRunnable implements Runnable {

    public final DelayedTask owner;
    public boolean wasScheduled;

    public DelayedTaskRunnable(DelayedTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner) {
            wasScheduled = owner.scheduled;
            if (owner.scheduled) {
                // 先取消这个task再触发回调，使回调调用restart无效
                DelayedTask.setScheduled(owner, false);
                DelayedTask.setFired(owner, true);
            }
        }
        if (wasScheduled) {
            owner.callback.onTimeout();
        }
    }
}
