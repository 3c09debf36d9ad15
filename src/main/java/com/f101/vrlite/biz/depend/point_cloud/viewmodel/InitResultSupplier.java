/*
 * Wraps an InitResult so it can travel as a zero-argument Function0; invoke hands back the same
 * stored object as an AlgorithmEffect on each call.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.InitResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitResultSupplier extends Lambda implements Function0 {
    final InitResult result;

    public final AlgorithmEffect getEffect() {
        // The cast only changes the static type; no copy is made.
        return (AlgorithmEffect) result;
    }

    InitResultSupplier(InitResult initResult) {
        super(0);
        this.result = initResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
