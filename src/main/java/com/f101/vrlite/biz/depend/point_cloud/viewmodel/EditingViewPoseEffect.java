/*
 * Packs a point cloud, an offset and an angle into the effect that updates that cloud's pose in
 * the editing view.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewPoseEffect extends Lambda implements Function0 {
    final float angle;
    final Float3 offset;
    final PointCloud pointCloud;

    EditingViewPoseEffect(PointCloud pointCloud, Float3 offset, float angle) {
        super(0);
        this.pointCloud = pointCloud;
        this.offset = offset;
        this.angle = angle;
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // Only x and y of the offset are passed on, and z is dropped. The angle's sign is flipped,
        // so offset (1.5, 2, 9) with angle 30 yields 1.5, 2 and -30.
        return new VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdatePose(this.pointCloud, this.offset.getX(), this.offset.getY(), -this.angle);
    }
}
