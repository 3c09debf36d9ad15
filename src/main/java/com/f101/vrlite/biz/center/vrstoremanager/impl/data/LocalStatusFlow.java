/*
 * Wraps a flow of integer statuses from the database. On each collect it feeds that flow through a
 * new StatusMappingCollector, which forwards to the caller's collector, so nothing happens until
 * collect is called.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

// Maps the integer status flow of the database to project status values
public final class LocalStatusFlow implements kotlinx.coroutines.flow.Flow<SpaceWorkStatus> {
    final kotlinx.coroutines.flow.Flow flow;

    public LocalStatusFlow(kotlinx.coroutines.flow.Flow flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // A new mapping collector is made per collect, so separate collectors share no state.
        Object result = this.flow.collect((kotlinx.coroutines.flow.FlowCollector) (new StatusMappingCollector<>(collector)), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
