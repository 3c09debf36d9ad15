/*
 * Returns the OdometryGenerateStart workflow effect on each invocation. Both the lambda and the
 * effect are single shared instances, so no new objects are made per call.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryGenerateStartEffect extends Lambda implements Function0 {
    public static final OdometryGenerateStartEffect INSTANCE = new OdometryGenerateStartEffect();

    OdometryGenerateStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryGenerateStart.INSTANCE;
    }
}
