/*
 * Provides the fallback restore-list effect that WorkflowRestoreErrorHandler sends, a
 * WorkflowRestoreListResult carrying only a false flag.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRestoreListResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowRestoreDefaultSupplier extends Lambda implements Function0 {
    public static final WorkflowRestoreDefaultSupplier INSTANCE = new WorkflowRestoreDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // Built anew on every invoke, so the shared INSTANCE holds no state and can be sent
        // repeatedly.
        return new WorkflowRestoreListResult(false);
    }

    WorkflowRestoreDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
