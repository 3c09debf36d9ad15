/*
 * Init task that holds a TaskInfo and, when run, passes it to DelayScheduler.runTask on the
 * singleton scheduler.
 */
package app.init.delay;

import com.bytedance.lego.init.model.TaskInfo;

public final class DirectTask implements InitTask {
    public TaskInfo config;

    public DirectTask(TaskInfo taskInfo) {
        this.config = taskInfo;
    }

    @Override
    public final TaskInfo getConfig() {
        return this.config;
    }

    @Override
    public final void run() {
        // Runs on whatever thread calls run.
        DelayScheduler.runTask(DelayScheduler.instance, this.config);
    }
}
