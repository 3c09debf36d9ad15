/*
 * Gives shared access to one ThreadPoolExecutor, built on first use by DelayExecutorProvider
 * through Kotlin's lazy, which synchronizes initialisation by default.
 */
package app.init.delay;

import java.util.concurrent.ThreadPoolExecutor;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();
    public static final Lazy threadPoolExecutorDelegate = LazyKt.lazy(DelayExecutorProvider.instance);

    public final ThreadPoolExecutor getThreadPoolExecutor() {
        return (ThreadPoolExecutor) threadPoolExecutorDelegate.getValue();
    }
}
