package com.f101.vrlite.biz.capture.viewmodel;

import dev.romainguy.kotlin.math.Float3;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlgorithmErrorEffectProvider extends Lambda implements Function0 {
    public static final AlgorithmErrorEffectProvider INSTANCE = new AlgorithmErrorEffectProvider();

    AlgorithmErrorEffectProvider() {
        super(0);
    }

    public final AlgorithmContract.AlgorithmEffect buildAlgorithmErrorEffect() {
        // Every argument but the first two keeps its default. The result is a failed outcome
        // (false) carrying a "program error" message.
        return (new AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult(false, "程序运行发生异常", false, 0L, 0L, null, new Float3(0f, 0f, 0f), new Float3(0f, 0f, 0f)));
    }

    @Override
    public Object invoke() {
        return this.buildAlgorithmErrorEffect();
    }
}
