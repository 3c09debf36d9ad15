/*
 * Adapts a Kotlin Function0 to Runnable so executeAsync can submit it to a ThreadPoolExecutor; the
 * lambda's result is discarded.
 */
package app.init.delay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0<Unit> action;

    public InvokeRunnable(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
