/*
 * Returns the workflow's InitStart effect when invoked. The lambda and the effect are both single
 * shared instances, so repeated calls hand back the same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitStartEffect extends Lambda implements Function0 {
    public static final InitStartEffect INSTANCE = new InitStartEffect();

    InitStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.InitStart.INSTANCE;
    }
}
