/*
 * Zero-argument Kotlin function object that fetches the executor service from InitScheduler's
 * singleton each time it is invoked; it caches nothing itself.
 */
package app.init.delay;

import com.bytedance.lego.init.InitScheduler;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExecutorServiceProvider extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final ExecutorServiceProvider instance = new ExecutorServiceProvider();

    public ExecutorServiceProvider() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return InitScheduler.INSTANCE.getExecutorService$initscheduler_release();
    }
}
