package com.bytedance.lego.init.model;

/** Stand-in for the lego init scheduler SDK: a task waiting in the scheduler's queues, with its id. */
public class PendingTask {
    public final Task task;
    public final String taskId;

    public PendingTask(Task task, String taskId) {
        this.task = task;
        this.taskId = taskId;
    }
}
