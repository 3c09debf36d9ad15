package com.bytedance.lego.init.model;

/** Stand-in for the lego init scheduler SDK: a task bound to one lifecycle period. */
public class PeriodTask {
    public final String taskId;
    public final InitPeriod period;
    public final Task task;

    public PeriodTask(String taskId, InitPeriod period, Task task) {
        this.taskId = taskId;
        this.period = period;
        this.task = task;
    }
}
