package com.bytedance.lego.init.model;

import java.util.List;

/** Stand-in for the lego init scheduler SDK: a task run a while after start, in the processes named. */
public class DelayTask {
    public final String taskId;
    public final List<String> runInProcess;
    public final Task task;

    public DelayTask(String taskId, List<String> runInProcess, Task task) {
        this.taskId = taskId;
        this.runInProcess = runInProcess;
        this.task = task;
    }
}
