package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.entity.transform.Transformable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a fixed delta to an entity's transform. The delta is added, not set, so running it twice
 * moves the entity twice as far.
 */
final class FloorPoseDrawer extends Lambda implements Function1 {
    final f.a.a.a.b_2 delta;

    FloorPoseDrawer(f.a.a.a.b_2 delta) {
        super(1);
        this.delta = delta;
    }

    @Override
    public Object invoke(Object entity) {
        applyDelta((RenderEntity) entity);
        return Unit.INSTANCE;
    }

    public final void applyDelta(RenderEntity renderEntity) {
        Intrinsics.e(renderEntity, "it");
        Transformable.TransformDefaults.addTransformParts$default((Transformable) renderEntity, this.delta, null, null, 6, null);
    }
}
