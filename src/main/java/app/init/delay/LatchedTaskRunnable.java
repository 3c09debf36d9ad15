/*
 * Runnable posted to the main handler by RunAllTasksAction: it runs one task's config through
 * DelayScheduler, then releases the waiting thread through the latch.
 */
package app.init.delay;

import java.util.concurrent.CountDownLatch;

public final class LatchedTaskRunnable implements Runnable {
    public final InitTask task;
    public final CountDownLatch latch;

    public LatchedTaskRunnable(InitTask initTask, CountDownLatch countDownLatch) {
        this.task = initTask;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        DelayScheduler.runTask(DelayScheduler.instance, this.task.getConfig());
        this.latch.countDown();
    }
}
