package app.init.delay;

import com.bytedance.lego.init.InitTaskRegistry;
import com.bytedance.lego.init.model.PendingTask;
import java.util.List;

/**
 * Stand-in for the lego init scheduler SDK's idle controller. Idle tasks wait in the task table's
 * deferred queue (firstQueue); while idle dispatch is on, each main-looper idle pass (IdleQueueHandler)
 * moves the next one to the running queue (secondQueue) and runs it through an IdleTaskRunner, whose
 * end (IdleFlushFirstAction) takes it off the running queue.
 */
public final class IdleController {
    public static final IdleController instance = new IdleController();
    public static volatile boolean idleEnabled;

    public List<PendingTask> firstQueue() {
        return InitTaskRegistry.getDeferredTasks();
    }

    public List<PendingTask> secondQueue() {
        return InitTaskRegistry.getRunningTasks();
    }

    /** Starts the next waiting task, one at a time. */
    public static void dispatchQueue(IdleController controller) {
        PendingTask next;
        synchronized (controller) {
            if (!controller.secondQueue().isEmpty() || controller.firstQueue().isEmpty()) {
                return;
            }
            next = controller.firstQueue().remove(0);
            controller.secondQueue().add(next);
        }
        new IdleTaskRunner(next).invoke();
    }

    /** The running task has finished. */
    public static void flushQueue(IdleController controller) {
        synchronized (controller) {
            if (!controller.secondQueue().isEmpty()) {
                controller.secondQueue().remove(0);
            }
        }
    }
}
