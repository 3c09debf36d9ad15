/*
 * Hands out the OdometryAddEstimateStart workflow effect when invoked. This lambda and the effect
 * are shared single instances with no captured state, so every call returns the same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryAddEstimateStartEffect extends Lambda implements Function0 {
    /**
     * A reused instance: arity 0 and no fields, so one copy serves every caller.
     */
    public static final OdometryAddEstimateStartEffect INSTANCE = new OdometryAddEstimateStartEffect();

    OdometryAddEstimateStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryAddEstimateStart.INSTANCE;
    }
}
