package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.entity.RenderEntity;
import com.f101.renderengine.entity.transform.Transformable;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Moves the entity by the drag offset and shifts the point cloud translation by the same amount,
 * so the two stay aligned.
 */
final class FloorDragHandler extends Lambda implements Function1 {
    final f.a.a.a.b_2 endPoint;
    final f.a.a.a.b_2 startPoint;
    final PointCloud floor;

    FloorDragHandler(f.a.a.a.b_2 endPoint, f.a.a.a.b_2 startPoint, PointCloud pointCloud) {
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
        Intrinsics.e(renderEntity, "it");
        // Horizontal drag offset; the second component stays 0
        f.a.a.a.b_2 offset = new f.a.a.a.b_2(this.endPoint.a() - this.startPoint.a(), 0.0f, this.endPoint.c() - this.startPoint.c());
        Transformable.TransformDefaults.addTransformParts$default((Transformable) renderEntity, offset, null, null, 6, null);
        PointCloud pointCloud = this.floor;
        f.a.a.a.b_2 translation = pointCloud.getTranslation();
        // Adds per component: a translation of (1, 2, 3) plus an offset of (0.5, 0, -1) gives
        // (1.5, 2, 2).
        pointCloud.setPointData(new f.a.a.a.b_2(translation.a() + offset.a(), translation.b() + offset.b(), translation.c() + offset.c()));
    }
}
