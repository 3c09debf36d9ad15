/*
 * Process-wide holder of three scheduled pools, a lazily started handler thread, main-thread
 * Handlers and a debug logger. The static initializer reads the local-test flag, then builds the
 * rejection handler, then the pools, because each pool's constructor fetches that handler. The
 * thread factories report each new thread through log, which prints only when the flag is set. The
 * pools ignore shutdown requests.
 */
package com.f101.vrlite.common.core.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorHolder {
    public static final ExecutorHolder instance;

    private static boolean debugEnabled;
    private static final Lazy handlerThread$delegate;
    private static final RejectedExecutionHandler rejectedHandler;
    private static final NamedScheduledExecutor cpuExecutor;
    private static final NamedScheduledExecutor ioExecutor;
    private static final NamedScheduledExecutor singleExecutor;

    private ExecutorHolder() {
    }

    static {
        instance = new ExecutorHolder();

        // This runs during class loading, so the app info service must already be reachable the
        // first time any code touches ExecutorHolder.
        debugEnabled = AppInfoLocator.getAppInfo().isLocalTest();
        // The handler thread is only created and started on first access to this Lazy, not here.
        handlerThread$delegate = LazyKt.lazy(HandlerThreadFactory.instance);
        // A task that a pool rejects runs synchronously on the submitting thread instead of being
        // dropped.
        rejectedHandler = (r, executor) -> runDirectly(r, executor);
        // This must come after rejectedHandler, because the pool constructor reads it through
        // getRejectedHandler and a null handler would make ThreadPoolExecutor throw. The core size
        // is twice the processor count plus one, e.g. 9 on four cores.
        cpuExecutor = new NamedScheduledExecutor(
            Runtime.getRuntime().availableProcessors() * 2 + 1,
            new IoThreadFactory()
        );
        // The core size equals the processor count, e.g. 4 on a four-core device.
        ioExecutor = new NamedScheduledExecutor(
            Runtime.getRuntime().availableProcessors(),
            new CpuThreadFactory()
        );
        // A single core thread, so tasks submitted here with no delay run one at a time in
        // submission order.
        singleExecutor = new NamedScheduledExecutor(
            1,
            new SingleThreadFactory()
        );
    }

    private static final void runDirectly(Runnable r, ThreadPoolExecutor executor) {
        r.run();
    }

    public static final RejectedExecutionHandler getRejectedHandler() {
        return rejectedHandler;
    }

    public final NamedScheduledExecutor getCpuExecutor() {
        return cpuExecutor;
    }

    /**
     * Takes a message factory rather than a string, so the text is only built when logging is on;
     * a null message is skipped.
     */
    public final void log(Function0<? extends CharSequence> msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (debugEnabled) {
            CharSequence message = msg.invoke();
            if (message != null) {
                Log.i("Executors", message.toString());
            }
        }
    }

    /**
     * Returns a fresh Handler bound to the main looper on every call.
     */
    public final Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static final class NamedScheduledExecutor extends ScheduledThreadPoolExecutor {
        public NamedScheduledExecutor(int poolSize, ThreadFactory factory) {
            super(poolSize, factory, ExecutorHolder.getRejectedHandler());
            Intrinsics.checkNotNullParameter(factory, "factory");
        }

        /**
         * Wraps the block in a NamedRunnable, so the worker thread carries the task name while the
         * block runs.
         */
        public final void executeNamed(String name, Function0<Unit> block) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(block, "block");
            execute(NamedRunnable.companion.create(name, block));
        }

        /**
         * Returns an empty list and leaves running and queued tasks in place, so these shared
         * pools cannot be stopped through this call.
         */
        @Override
        public List<Runnable> shutdownNow() {
            return new ArrayList<>();
        }

        /**
         * Does nothing, so the pool keeps accepting tasks afterwards.
         */
        @Override
        public void shutdown() {
        }
    }
}
