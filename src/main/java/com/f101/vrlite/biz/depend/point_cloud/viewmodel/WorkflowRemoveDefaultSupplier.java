/*
 * Supplies the fallback remove-workflow effect that WorkflowRemoveErrorHandler sends: a failed
 * WorkflowRemoveResult with a fixed message.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowRemoveDefaultSupplier extends Lambda implements Function0 {
    public static final WorkflowRemoveDefaultSupplier INSTANCE = new WorkflowRemoveDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // The message text is the same as in the add default, and the trailing long is zero; a new
        // result is built per invoke.
        return new WorkflowRemoveResult(false, "程序运行发生异常", 0L);
    }

    WorkflowRemoveDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
