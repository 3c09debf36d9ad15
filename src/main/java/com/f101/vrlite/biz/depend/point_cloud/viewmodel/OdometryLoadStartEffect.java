/*
 * Supplies the OdometryLoadStart workflow effect when invoked. The lambda is a stateless
 * singleton, and it returns the same shared effect instance every time.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryLoadStartEffect extends Lambda implements Function0 {
    public static final OdometryLoadStartEffect INSTANCE = new OdometryLoadStartEffect();

    OdometryLoadStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.OdometryLoadStart.INSTANCE;
    }
}
