/*
 * Shared, stateless supplier of the AllPointRestored restore effect. Each call to invoke or create
 * returns a new effect object, not a cached one, so callers never receive the same instance twice.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.RestoreContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AllPointRestoredEffectFactory extends Lambda implements Function0 {
    public static final AllPointRestoredEffectFactory INSTANCE = new AllPointRestoredEffectFactory();

    AllPointRestoredEffectFactory() {
        super(0);
    }

    public final RestoreContract.RestoreEffect create() {
        return new RestoreContract.RestoreEffect.AllPointRestored();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
