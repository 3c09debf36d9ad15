/*
 * Init task whose config is read once from a Kotlin Ref.ObjectRef at construction; run hands that
 * config to DelayScheduler.runTask.
 */
package app.init.delay;

import com.bytedance.lego.init.model.TaskInfo;
import kotlin.jvm.internal.Ref;

public final class ReflectedTask implements InitTask {
    public TaskInfo config;

    public ReflectedTask(Ref.ObjectRef ref) {
        // Later changes to the ref's element are not seen.
        this.config = (TaskInfo) ref.element;
    }

    @Override
    public final TaskInfo getConfig() {
        return this.config;
    }

    @Override
    public final void run() {
        DelayScheduler.runTask(DelayScheduler.instance, this.config);
    }
}
