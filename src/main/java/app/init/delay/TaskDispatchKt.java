/*
 * Dispatch helpers for delayed init work: executeAsync runs a lambda on the shared pool,
 * isInternalTask spots the reserved scheduler task name, and two predicates decide whether a
 * DelayTask or a TaskInfo may run in this process. Both predicates read the process name,
 * main-process flag and match mode from InitScheduler on every call and apply the same ordered
 * checks to their runInProcess entries.
 */
package app.init.delay;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.model.DelayTask;
import com.bytedance.lego.init.model.TaskInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskDispatchKt {
    public static final void executeAsync(Function0<Unit> runnable) {
        // Every call goes to the same lazily created pool from ExecutorHolder.
        ExecutorHolder.instance.getThreadPoolExecutor().execute(new InvokeRunnable(runnable));
    }

    public static final boolean isTaskInProcess(DelayTask delayTask) {
        // An "all" entry or the exact current process name wins first, before the main or non-main
        // distinction is considered.
        if (delayTask.runInProcess.contains("all") || delayTask.runInProcess.contains(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName())) {
            return true;
        }
        // In the main process the answer rests only on a "main" entry; suffix and substring
        // matching are never tried there.
        if (InitScheduler.INSTANCE.getConfig$initscheduler_release().isMainProcess()) {
            return delayTask.runInProcess.contains("main");
        } else if (delayTask.runInProcess.contains("nonmain")) {
            return true;
        }
        // Example, a non-main process "app:push" with entries ["push"]: ENDWITH matches
        // case-insensitively; CONTAIN also matches "app:pushservice"; any other mode returns
        // false.
        switch (InitScheduler.INSTANCE.getProcessMatchMode$initscheduler_release()) {
            case ENDWITH:
                for (String str : delayTask.runInProcess) {
                    if (StringsKt.endsWith(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName(), str, true)) {
                        return true;
                    }
                }
                break;
            case CONTAIN:
                for (String str : delayTask.runInProcess) {
                    if (StringsKt.contains(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName(), str, true)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public static final boolean isInternalTask(TaskInfo taskInfo) {
        // Exact, case-sensitive comparison of the name against the reserved literal; a null name
        // gives false.
        return Intrinsics.areEqual("init_shceduler_internal_task", taskInfo.name);
    }

    /**
     * Same ordered rules as isTaskInProcess, applied to a TaskInfo's runInProcess entries.
     */
    public static final boolean isRunnableInProcess(TaskInfo taskInfo) {
        if (taskInfo.runInProcess.contains("all") || taskInfo.runInProcess.contains(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName())) {
            return true;
        }
        if (InitScheduler.INSTANCE.getConfig$initscheduler_release().isMainProcess()) {
            return taskInfo.runInProcess.contains("main");
        } else if (taskInfo.runInProcess.contains("nonmain")) {
            return true;
        }
        switch (InitScheduler.INSTANCE.getProcessMatchMode$initscheduler_release()) {
            case ENDWITH:
                for (String str : taskInfo.runInProcess) {
                    if (StringsKt.endsWith(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName(), str, true)) {
                        return true;
                    }
                }
                break;
            case CONTAIN:
                for (String str : taskInfo.runInProcess) {
                    if (StringsKt.contains(InitScheduler.INSTANCE.getConfig$initscheduler_release().getProcessName(), str, true)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
