/*
 * Moves a floor's render entity and its PointCloud model by the horizontal distance between two
 * drag points, as a one-argument callback that receives the entity. The same offset goes to both,
 * so the drawn floor and the stored translation stay in step.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.transform.Transform;
import dev.romainguy.kotlin.math.Float3;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FloorDragHandler extends Lambda implements Function1 {
    final Float3 endPoint;
    final Float3 startPoint;
    final PointCloud floor;

    FloorDragHandler(Float3 endPoint, Float3 startPoint, PointCloud pointCloud) {
        super(1);
        this.endPoint = endPoint;
        this.startPoint = startPoint;
        this.floor = pointCloud;
    }

    @Override
    public Object invoke(Object entity) {
        onDrag((RenderEntity) entity);
        return Unit.INSTANCE;
    }

    public final void onDrag(RenderEntity renderEntity) {
        Intrinsics.checkNotNullParameter(renderEntity, "it");
        // Horizontal drag offset; the second component stays 0
        Float3 offset = new Float3(this.endPoint.getX() - this.startPoint.getX(), 0.0f, this.endPoint.getZ() - this.startPoint.getZ());
        // Adds the offset as translation only, with zero rotation and unit scale, so the entity
        // keeps its orientation and size.
        Transform.TransformDefaults.addTransformParts(renderEntity, offset, new Float3(), new Float3(1.0f));
        PointCloud pointCloud = this.floor;
        Float3 translation = pointCloud.getTranslation();
        // Example: start (1, 2, 3) and end (4, 9, 5) give offset (3, 0, 2), so a translation of
        // (10, 1, 0) becomes (13, 1, 2).
        pointCloud.setTranslation(new Float3(translation.getX() + offset.getX(), translation.getY() + offset.getY(), translation.getZ() + offset.getZ()));
    }
}
