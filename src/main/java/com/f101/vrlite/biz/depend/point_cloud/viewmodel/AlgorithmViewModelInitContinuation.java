/*
 * Holds the suspended state of AlgorithmViewModel.initAlgorithm: the value it resumes with, a step
 * label and two saved slots. Resuming stores the value, flags the label and re-enters
 * initAlgorithm with this object as its continuation.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class AlgorithmViewModelInitContinuation extends ContinuationImpl {
    int label;
    final AlgorithmViewModel model;
    Object result;
    Object stateA;
    Object stateB;

    AlgorithmViewModelInitContinuation(AlgorithmViewModel algorithmViewModel, Continuation continuation) {
        super(continuation);
        this.model = algorithmViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so init continues from the saved label
        this.label |= Integer.MIN_VALUE;
        return this.model.initAlgorithm(0, 0, null, (Continuation) this);
    }
}
