/*
 * Keeps the state of VRUserDataServiceImpl.isLocalProject across a suspension. J$0 and L$0 hold a
 * long and an object, and label holds the resume point. invokeSuspend stores the resumed value in
 * result and re-enters isLocalProject with 0L, null and itself.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspend state of VRUserDataServiceImpl.isLocalProject.
@DebugMetadata(f = "VRUserDataServiceImpl.kt", l = {149}, m = "isLocalProject", c = "com.f101.vrlite.biz.center.vrstoremanager.impl.plugin.VRUserDataServiceImpl")
final class IsLocalProjectContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    int label;
    Object result;
    final VRUserDataServiceImpl service;

    IsLocalProjectContinuation(VRUserDataServiceImpl service, Continuation<? super IsLocalProjectContinuation> continuation) {
        super((Continuation) continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and
        // the resume point survives.
        this.label |= Integer.MIN_VALUE;
        return this.service.isLocalProject(0L, null, this);
    }
}
