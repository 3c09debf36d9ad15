/*
 * Singleton Function0 callback that flushes the shared IdleController's queue and returns Unit;
 * IdleTaskRunner passes it to IdleTaskProxy.
 */
package app.init.delay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleFlushFirstAction extends Lambda<Unit> implements Function0<Unit> {
    public static final IdleFlushFirstAction instance = new IdleFlushFirstAction();

    public IdleFlushFirstAction() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final Unit invoke() {
        IdleController.flushQueue(IdleController.instance);
        return Unit.INSTANCE;
    }
}
