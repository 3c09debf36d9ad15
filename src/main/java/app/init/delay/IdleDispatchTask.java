/*
 * Runnable singleton that, when run, tells InitScheduler to start dispatching its idle tasks.
 */
package app.init.delay;

import com.bytedance.lego.init.InitScheduler;

public final class IdleDispatchTask implements Runnable {
    public static final IdleDispatchTask instance = new IdleDispatchTask();

    @Override
    public final void run() {
        InitScheduler.startDispatchIdleTask();
    }
}
