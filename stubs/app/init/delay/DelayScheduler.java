package app.init.delay;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.lego.init.model.TaskInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the lego init scheduler SDK's delayed dispatcher: holds the tasks queued for it and
 * runs a task table entry's task.
 */
public final class DelayScheduler {
    public static final DelayScheduler instance = new DelayScheduler();
    public static final List<InitTask> initTasks = new CopyOnWriteArrayList<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the entry's task on the calling thread; an entry without a task is a phase marker. */
    public static void runTask(DelayScheduler scheduler, TaskInfo taskInfo) {
        if (taskInfo.task != null) {
            taskInfo.task.run();
        }
    }
}
