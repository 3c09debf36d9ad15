/*
 * Supplies the fallback init outcome. Each call on the shared, stateless instance builds a fresh
 * InitResult marked false, and InitErrorHandler hands this supplier to the view model.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitDefaultEffect extends Lambda implements Function0 {
    public static final InitDefaultEffect INSTANCE = new InitDefaultEffect();

    InitDefaultEffect() {
        super(0);
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.InitResult(false);
    }
}
