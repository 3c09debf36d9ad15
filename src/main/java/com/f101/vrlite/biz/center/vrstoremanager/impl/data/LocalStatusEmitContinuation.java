package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

@g.d.b.a.f_2(
        b = "VRSpaceServiceImpl.kt",
        c = 224,
        d = "emit",
        e = "com.f101.vrlite.biz.center.vrstoremanager.impl.data.VRSpaceServiceImpl$getLocalProjectStatus$$inlined$map$1$2"
)
public final class LocalStatusEmitContinuation extends g.d.b.a.d_2 {
    Object result;
    int label;
    final StatusMappingCollector outer;

    public LocalStatusEmitContinuation(StatusMappingCollector outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    /**
     * The value is stored first so that outer, called again with this object, can continue from
     * it.
     */
    @Override
    public final Object a_(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption
        label |= Integer.MIN_VALUE;
        return this.outer.a_(null, (kotlin.coroutines.Continuation) this);
    }
}
