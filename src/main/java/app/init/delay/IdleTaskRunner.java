/*
 * Function0 wrapper that runs one pending idle task synchronously on the caller's thread by
 * building an IdleTaskProxy around it.
 */
package app.init.delay;

import com.bytedance.lego.init.model.PendingTask;
import com.bytedance.lego.init.tasks.IdleTaskProxy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleTaskRunner extends Lambda<Unit> implements Function0<Unit> {
    public final PendingTask pendingTask;

    public IdleTaskRunner(PendingTask pendingTask) {
        super(0);
        this.pendingTask = pendingTask;
    }

    @Override
    public final Unit invoke() {
        // A fresh proxy is built on each invoke, so repeated calls run the task again.
        new IdleTaskProxy(this.pendingTask.task, this.pendingTask.taskId, false, IdleFlushFirstAction.instance).run();
        return Unit.INSTANCE;
    }
}
