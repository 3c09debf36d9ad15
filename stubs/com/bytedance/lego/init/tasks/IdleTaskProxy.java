package com.bytedance.lego.init.tasks;

import android.util.Log;
import com.bytedance.lego.init.model.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the lego init scheduler SDK: runs one idle task, then calls back so the next may run. */
public class IdleTaskProxy implements Runnable {
    private final Task task;
    private final String taskId;
    private final boolean logTime;
    private final Function0<Unit> onFinish;

    public IdleTaskProxy(Task task, String taskId, boolean logTime, Function0<Unit> onFinish) {
        this.task = task;
        this.taskId = taskId;
        this.logTime = logTime;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        try {
            task.run();
        } finally {
            if (logTime) {
                Log.d("InitScheduler", "idle task " + taskId + " took " + (System.currentTimeMillis() - start) + "ms");
            }
            if (onFinish != null) {
                onFinish.invoke();
            }
        }
    }
}
