package com.bytedance.lego.init.model;

/** Stand-in for the lego init scheduler SDK: a task run once the first feed has shown. */
public class FeedShowTask {
    public final String taskId;
    public final Task task;

    public FeedShowTask(String taskId, Task task) {
        this.taskId = taskId;
        this.task = task;
    }
}
