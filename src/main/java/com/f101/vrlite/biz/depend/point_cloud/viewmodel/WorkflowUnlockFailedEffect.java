/*
 * Produces a new failed WorkflowUnlockResult with false, fixed error text and 0L.
 * WorkflowUnlockErrorHandler sends it after reporting and logging the error.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowUnlockFailedEffect extends Lambda implements Function0 {
    public static final WorkflowUnlockFailedEffect INSTANCE = new WorkflowUnlockFailedEffect();

    WorkflowUnlockFailedEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return new AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult(false, "程序运行发生异常", 0L);
    }
}
