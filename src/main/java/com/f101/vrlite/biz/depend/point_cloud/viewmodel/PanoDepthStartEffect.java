/*
 * Supplies the PanoDepthStart workflow effect when invoked. This stateless singleton lambda
 * returns the same shared effect instance on every call.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PanoDepthStartEffect extends Lambda implements Function0 {
    public static final PanoDepthStartEffect INSTANCE = new PanoDepthStartEffect();

    PanoDepthStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.PanoDepthStart.INSTANCE;
    }
}
