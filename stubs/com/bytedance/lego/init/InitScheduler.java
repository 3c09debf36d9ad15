package com.bytedance.lego.init;

import android.app.Activity;
import android.util.Log;

import com.bytedance.lego.init.config.InitConfig;
import com.bytedance.lego.init.config.ProcessMatchMode;
import com.bytedance.lego.init.model.InitPeriod;
import com.bytedance.lego.init.model.PendingTask;
import com.bytedance.lego.init.model.TaskInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the lego init scheduler SDK. It reads the task table the app build generates
 * (InitTaskRegistry.getTaskInfos, looked up by name as the SDK does) and, as each lifecycle
 * period starts, runs every task of that period once, after all the tasks its table entry lists in
 * triggers, highest weight (longest remaining chain) first. Tasks run on the thread that reports
 * the period; a task that throws is logged and counts as done so the start goes on.
 */
public final class InitScheduler {
    public static final InitScheduler INSTANCE = new InitScheduler();
    private static final String TAG = "InitScheduler";
    private static final String TABLE_CLASS = "com.bytedance.lego.init.InitTaskRegistry";

    private static InitConfig config;
    private static Map<String, TaskInfo> table;
    private static final Set<String> startedPeriods = new HashSet<>();
    private static final Set<String> done = new HashSet<>();
    private static final List<String> executed = new ArrayList<>();
    private static final Map<String, Throwable> failed = new LinkedHashMap<>();
    private static ExecutorService executorService;
    private static WeakReference<Activity> splashActivity;
    private static WeakReference<Activity> mainActivity;

    private InitScheduler() {
    }

    /** Starts a new schedule: called once per process, by the Application. */
    public static synchronized void init(InitConfig initConfig) {
        config = initConfig;
        startedPeriods.clear();
        done.clear();
        executed.clear();
        failed.clear();
    }

    public static void registerSplashActivity(Activity activity) {
        splashActivity = new WeakReference<>(activity);
    }

    public static void registerMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    public static synchronized void onPeriodStart(InitPeriod period) {
        startedPeriods.add(period.name());
        done.add(period.name() + "_START");
        runReadyTasks();
    }

    public static synchronized void onPeriodEnd(InitPeriod period) {
        runReadyTasks();
        done.add(period.name() + "_END");
    }

    /** Runs the idle tasks queued so far, in queue order, each once. */
    public static void startDispatchIdleTask() {
        List<PendingTask> queue = pendingQueue("getDeferredTasks");
        while (!queue.isEmpty()) {
            PendingTask pending = queue.remove(0);
            pending.task.run();
        }
    }

    public static synchronized boolean isPeriodStarted(InitPeriod period) {
        return startedPeriods.contains(period.name());
    }

    /** Ids of the real tasks run so far, in run order. */
    public static synchronized List<String> getExecutedTasks() {
        return new ArrayList<>(executed);
    }

    /** Tasks that threw, by id. */
    public static synchronized Map<String, Throwable> getFailedTasks() {
        return new LinkedHashMap<>(failed);
    }

    public final boolean isDebug$initscheduler_release() {
        return config != null && config.isDebug();
    }

    public final InitConfig getConfig$initscheduler_release() {
        return config;
    }

    public final ProcessMatchMode getProcessMatchMode$initscheduler_release() {
        return config == null ? ProcessMatchMode.EQUAL : config.getProcessMatchMode();
    }

    public final synchronized ExecutorService getExecutorService$initscheduler_release() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(2);
        }
        return executorService;
    }

    private static void runReadyTasks() {
        Map<String, TaskInfo> tasks = taskTable();
        while (true) {
            TaskInfo next = null;
            for (TaskInfo info : tasks.values()) {
                if (info.task == null || done.contains(info.taskId) || !startedPeriods.contains(info.timing.name())
                        || !inProcess(info) || !triggersDone(info, tasks)) {
                    continue;
                }
                if (next == null || info.weight > next.weight
                        || (info.weight == next.weight && info.taskId.compareTo(next.taskId) < 0)) {
                    next = info;
                }
            }
            if (next == null) {
                return;
            }
            done.add(next.taskId);
            executed.add(next.taskId);
            try {
                next.task.run();
            } catch (Throwable t) {
                failed.put(next.taskId, t);
                Log.e(TAG, "init task " + next.taskId + " (" + next.name + ") failed", t);
            }
        }
    }

    /** Real tasks that come before must be done; phase markers are passed as their periods start. */
    private static boolean triggersDone(TaskInfo info, Map<String, TaskInfo> tasks) {
        for (String id : info.triggers) {
            TaskInfo before = tasks.get(id);
            if (before != null && before.task != null && inProcess(before) && !done.contains(id)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inProcess(TaskInfo info) {
        if (info.runInProcess.contains("all")) {
            return true;
        }
        if (config == null) {
            return info.runInProcess.contains("main");
        }
        if (info.runInProcess.contains(config.getProcessName())) {
            return true;
        }
        return config.isMainProcess() ? info.runInProcess.contains("main") : info.runInProcess.contains("nonmain");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, TaskInfo> taskTable() {
        if (table == null) {
            try {
                table = (Map<String, TaskInfo>) Class.forName(TABLE_CLASS).getMethod("getTaskInfos").invoke(null);
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w(TAG, "no init task table in this build", e);
                table = Collections.emptyMap();
            }
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static List<PendingTask> pendingQueue(String getter) {
        try {
            return (List<PendingTask>) Class.forName(TABLE_CLASS).getMethod(getter).invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return new ArrayList<>();
        }
    }
}
