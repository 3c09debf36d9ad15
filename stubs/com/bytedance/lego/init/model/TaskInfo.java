package com.bytedance.lego.init.model;

import java.util.List;

/**
 * Stand-in for the lego init scheduler SDK: one node of the generated init task table. depends
 * lists the nodes that come after this one, triggers the nodes that come before it.
 */
public class TaskInfo {
    public final String taskId;
    public final boolean runOnMainThread;
    public final boolean mustRunInIdle;
    public final float weight;
    public final List<String> runInProcess;
    public final List<String> depends;
    public final List<String> triggers;
    public final List<String> unblocks;
    public final String name;
    public final IInitTask task;
    public final InitTiming timing;

    public TaskInfo(String taskId, boolean runOnMainThread, boolean mustRunInIdle, float weight, List<String> runInProcess,
                    List<String> depends, List<String> triggers, List<String> unblocks, String name, InitTiming timing) {
        this(taskId, runOnMainThread, mustRunInIdle, weight, runInProcess, depends, triggers, unblocks, name, null, timing);
    }

    public TaskInfo(String taskId, boolean runOnMainThread, boolean mustRunInIdle, float weight, List<String> runInProcess,
                    List<String> depends, List<String> triggers, List<String> unblocks, String name, IInitTask task,
                    InitTiming timing) {
        this.taskId = taskId;
        this.runOnMainThread = runOnMainThread;
        this.mustRunInIdle = mustRunInIdle;
        this.weight = weight;
        this.runInProcess = runInProcess;
        this.depends = depends;
        this.triggers = triggers;
        this.unblocks = unblocks;
        this.name = name;
        this.task = task;
        this.timing = timing;
    }
}
