/*
 * Continuation frame for StatusMappingCollector.emit. When an emit that suspended is resumed,
 * invokeSuspend stores the resumed value and calls emit again with this same frame.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "VRSpaceServiceImpl.kt",
        l = {224},
        m = "emit",
        c = "com.f101.vrlite.biz.center.vrstoremanager.impl.data.VRSpaceServiceImpl$getLocalProjectStatus$$inlined$map$1$2"
)
public final class LocalStatusEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final StatusMappingCollector outer;

    public LocalStatusEmitContinuation(StatusMappingCollector outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept on the frame so that emit can read the value it was resumed with.
        this.result = result;
        // Sign bit marks the call as a resumption
        label |= Integer.MIN_VALUE;
        // Passing this frame, with its label marked, is what lets emit resume instead of starting
        // fresh.
        return this.outer.emit(null, (kotlin.coroutines.Continuation) this);
    }
}
