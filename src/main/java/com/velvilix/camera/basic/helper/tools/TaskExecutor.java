/*
 * Wraps a ThreadPoolExecutor fixed at one core and one maximum thread over an unbounded deque, so
 * tasks queue without limit and a second worker is never started. The executor exists from
 * construction until shutdown, which purges, interrupts the running task, drops queued tasks and
 * nulls the field. After that, execute only logs and drops tasks, queueSize returns 0 and
 * isRunning is false, and nothing recreates the executor.
 */
package com.velvilix.camera.basic.helper.tools;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.log.CameraLog;

import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器，在单线程的线程池中按顺序执行任务
 */
public class TaskExecutor {

    // region 成员变量 - private
    private ThreadPoolExecutor executor;
    private int corePoolSize = 0;
    private int maxPoolSize = 0;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    private ThreadFactory threadFactory;
    private BlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    private SafeList<Runnable> pending = new SafeList<>();
    // endregion

    public TaskExecutor(String name) {
        threadFactory = new NamedThreadFactory(name, null);
        corePoolSize = 1;
        maxPoolSize = 1;
        if (!isRunning()) {
            // With core equal to max, the 30-second keep-alive applies to no thread, so the single
            // worker stays alive while idle.
            executor = new ThreadPoolExecutor(
                    // 核心线程数
                    corePoolSize,
                    // 最大线程数
                    maxPoolSize,
                    // 超时回收时间
                    30L,
                    // 超时时间单位
                    timeUnit,
                    // 线程池队列
                    queue,
                    // 创建线程的工厂类
                    threadFactory);
        }

        //执行之前暂存的任务
        if (pending != null && pending.size() > 0) {
            ArrayList<Runnable> keep = pending.snapshot();
            pending.clear();
            for (Runnable r : keep) {
                execute(r);
            }
            keep.clear();
        }
    }

    /**
     * Drops tasks still waiting; a task already running is unaffected.
     */
    public void clearQueue() {
        queue.clear();
    }

    /**
     * 发送命令运行的接口，这个接口实现的是放入任务队列的功能
     */
    public void execute(Runnable command) {
        // Reads the field once so a concurrent shutdown nulling it cannot cause a null dereference
        // between the check and the call.
        ThreadPoolExecutor current = executor;
        if (current == null || current.isShutdown()) {
            Log.e("HZThreadExecutor", "Try to send command with invalid executor.");
            return;
        }
        try {
            current.execute(command);
        } catch (RejectedExecutionException e) {
            Log.e("HZThreadExecutor", "Try to send command after shutdown.");
        }
    }

    /**
     * Counts waiting tasks only, not the one running.
     */
    public long queueSize() {
        if (executor != null) {
            return executor.getQueue().size();
        }
        return 0;
    }

    public boolean isRunning() {
        return executor != null && (!executor.isShutdown()
                && !executor.isTerminating() && !executor.isTerminated());

    }

    /**
     * A second call does nothing because the field is then null; the tasks returned by shutdownNow
     * are discarded.
     */
    public void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            //清空任务队列、回收资源
            executor.purge();
            pending.clear();
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Names every worker after the given tag. A blank tag is replaced on first use by HZThread_
     * plus the counter, e.g. HZThread_0, and that name is reused afterwards because the prefix is
     * no longer blank.
     */
    private class NamedThreadFactory implements ThreadFactory {

        private int count = 0;
        private String prefix;

        NamedThreadFactory(String tag, EmptyMarker marker) {
            prefix = tag;
        }

        @Override
        public Thread newThread(Runnable r) {
            if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(prefix.trim())) {
                prefix = CameraLog.builder("HZThread_").append(count).toString();
                count++;
            }
            String tag = CameraLog.builder("Create thread: ").append(prefix).toString();
            return new Thread(r, prefix);
        }
    }
}
