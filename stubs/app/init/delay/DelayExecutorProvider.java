package app.init.delay;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the lego init scheduler SDK's delayed dispatcher: builds its executor, one thread
 * made by DelayThreadFactory, tasks run in the order queued.
 */
public final class DelayExecutorProvider extends Lambda<ThreadPoolExecutor> implements Function0<ThreadPoolExecutor> {
    public static final DelayExecutorProvider instance = new DelayExecutorProvider();

    public DelayExecutorProvider() {
        super(0);
    }

    @Override
    public ThreadPoolExecutor invoke() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), DelayThreadFactory.instance);
    }
}
