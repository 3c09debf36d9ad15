/*
 * Supplies the fallback add-workflow effect, a WorkflowAddResult marked unsuccessful with a fixed
 * error message, shared through INSTANCE.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult;
import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowAddDefaultSupplier extends Lambda implements Function0 {
    public static final WorkflowAddDefaultSupplier INSTANCE = new WorkflowAddDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // After the message come a false flag, two zero longs, a null and two default-constructed
        // Float3 vectors; all are created anew on each invoke.
        return new WorkflowAddResult(false, "程序运行发生异常", false, 0L, 0L, null, new Float3(), new Float3());
    }

    WorkflowAddDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
