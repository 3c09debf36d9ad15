/*
 * Shifts a render entity by a fixed, captured delta when it is invoked with that entity. Unlike
 * the drag handler, it changes only the entity and leaves every PointCloud model alone.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.transform.Transform;
import dev.romainguy.kotlin.math.Float3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FloorPoseDrawer extends Lambda implements Function1 {
    final Float3 delta;

    FloorPoseDrawer(Float3 delta) {
        super(1);
        this.delta = delta;
    }

    @Override
    public Object invoke(Object entity) {
        applyDelta((RenderEntity) entity);
        return Unit.INSTANCE;
    }

    public final void applyDelta(RenderEntity renderEntity) {
        Intrinsics.checkNotNullParameter(renderEntity, "it");
        // Translation only: zero rotation and unit scale keep orientation and size, and a delta of
        // (0, 0, 0) leaves the entity where it was.
        Transform.TransformDefaults.addTransformParts(renderEntity, this.delta, new Float3(), new Float3(1.0f));
    }
}
