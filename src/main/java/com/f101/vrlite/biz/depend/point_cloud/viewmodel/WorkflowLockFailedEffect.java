/*
 * Builds the failure result for a workflow lock that threw. WorkflowLockErrorHandler sends it
 * after logging the error.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowLockFailedEffect extends Lambda implements Function0 {
    public static final WorkflowLockFailedEffect INSTANCE = new WorkflowLockFailedEffect();

    WorkflowLockFailedEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        // The leading false marks failure and the message is fixed text, while every other field
        // is false, zero or an empty Float3, so no pose data comes with it. Each call creates a
        // new object.
        return new AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult(false, "程序运行发生异常", false, 0L, false, new Float3(), new Float3(), 0L);
    }
}
