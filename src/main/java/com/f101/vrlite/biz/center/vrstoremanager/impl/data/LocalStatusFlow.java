package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.status.ProjectStatus;

// Maps the integer status flow of the database to project status values
public final class LocalStatusFlow implements kotlinx.coroutines.b.k_2<ProjectStatus> {
    final kotlinx.coroutines.b.k_2 flow;

    public LocalStatusFlow(kotlinx.coroutines.b.k_2 flow) {
        this.flow = flow;
    }

    /**
     * Each collection wraps the given collector, so every integer the database emits is mapped on
     * its way through.
     */
    @Override
    public Object a(kotlinx.coroutines.b.l collector, kotlin.coroutines.Continuation continuation) {
        Object result = this.flow.a((kotlinx.coroutines.b.l) (new StatusMappingCollector<>(collector)), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.a() ? result : kotlin.Unit.INSTANCE;
    }
}
