/*
 * Supplies threads for delayed init tasks; the shared instance gives every thread it creates the
 * same fixed name.
 */
package app.init.delay;

import java.util.concurrent.ThreadFactory;

public final class DelayThreadFactory implements ThreadFactory {
    public static final DelayThreadFactory instance = new DelayThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "A-DelayTaskThread");
    }
}
