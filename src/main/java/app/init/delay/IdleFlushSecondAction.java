/*
 * Singleton Function0 callback with the same body as IdleFlushFirstAction: it flushes the shared
 * IdleController's queue and returns Unit.
 */
package app.init.delay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleFlushSecondAction extends Lambda<Unit> implements Function0<Unit> {
    public static final IdleFlushSecondAction instance = new IdleFlushSecondAction();

    public IdleFlushSecondAction() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final Unit invoke() {
        IdleController.flushQueue(IdleController.instance);
        return Unit.INSTANCE;
    }
}
