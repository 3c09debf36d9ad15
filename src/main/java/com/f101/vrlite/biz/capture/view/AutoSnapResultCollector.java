/*
 * Collects algorithm effects from a flow and turns each automatic-alignment lock result into a
 * report on the point cloud panel fragment. emit is the entry point and hands every value to
 * handleEffect, which returns Unit at once without suspending, so the flow moves straight on.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

final class AutoSnapResultCollector<T> implements kotlinx.coroutines.flow.FlowCollector<AlgorithmContract.AlgorithmEffect> {

    /**
     * The fragment that receives every report; set once by the constructor.
     */
    final PointCloudPanelFragment fragment;

    AutoSnapResultCollector(PointCloudPanelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only lock results matter here; every other algorithm effect is ignored.
     */
    public final Object handleEffect(AlgorithmContract.AlgorithmEffect effect, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (!(effect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult)) {
            return kotlin.Unit.INSTANCE;
        }
        AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult result = (AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult)effect;
        // Manual alignments are not reported; only automatic ones send their success flag and
        // duration to the fragment.
        if (!result.getManualAlign()) {
            // The success flag is passed whether true or false, so failed automatic alignments are
            // reported too.
            fragment.reportAdsorbent(result.getAlignSuccessful(), result.getDuration());
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(AlgorithmContract.AlgorithmEffect value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The continuation is passed along but never used, since handleEffect does not suspend.
        return this.handleEffect(value, continuation);
    }
}
