/*
 * Runs every task in DelayScheduler.initTasks in list order on the calling thread, except those
 * flagged runOnMainThread, which are posted to the main handler while this thread blocks until
 * each finishes, so the tasks run one after another.
 */
package app.init.delay;

import java.util.concurrent.CountDownLatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunAllTasksAction extends Lambda<Unit> implements Function0<Unit> {
    public static final RunAllTasksAction instance = new RunAllTasksAction();

    public RunAllTasksAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        try {
            for (InitTask initTask : DelayScheduler.initTasks) {
                if (initTask.getConfig().runOnMainThread) {
                    // Run on the main thread and wait until it has finished.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    DelayScheduler.mainHandler.post(new LatchedTaskRunnable(initTask, countDownLatch));
                    // Must not be called on the main handler's thread, or the posted runnable
                    // could never run and await would not return.
                    countDownLatch.await();
                    continue;
                }
                DelayScheduler.runTask(DelayScheduler.instance, initTask.getConfig());
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any failure, including an interrupt during await, stops the loop and skips the
            // remaining tasks.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
