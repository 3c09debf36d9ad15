package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of the suspending checkUpdateVersion call in ControlPanelViewModel.
 */
@DebugMetadata(
    f = "ControlPanelViewModel.kt",
    l = {421},
    m = "checkUpdateVersion",
    c = "com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel"
)
final class ControlPanelCompatCheckContinuation extends ContinuationImpl {
    // These fields hold values saved while checkUpdateVersion is suspended, and label records
    // the point where it resumes.
    Object state;
    Object arg;
    Object result;
    int label;

    final ControlPanelViewModel controlPanelViewModel;

    ControlPanelCompatCheckContinuation(ControlPanelViewModel controlPanelViewModel,
            Continuation<? super ControlPanelCompatCheckContinuation> completion) {
        super((Continuation) completion);
        this.controlPanelViewModel = controlPanelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption. checkUpdateVersion then
        // reuses this frame instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.controlPanelViewModel.checkUpdateVersion(null, (Continuation) this);
    }
}
