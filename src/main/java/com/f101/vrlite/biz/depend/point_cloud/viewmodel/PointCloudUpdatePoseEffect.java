/*
 * Turns an update-pose event into a pose-changed effect for the event's point cloud, with both
 * flags false.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudUpdatePoseEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudUpdatePose updatePoseEvent;

    PointCloudUpdatePoseEffect(PointCloudContract.PointCloudEvent.PointCloudUpdatePose pointCloudUpdatePose) {
        super(0);
        this.updatePoseEvent = pointCloudUpdatePose;
    }

    /**
     * Unlike rotate and translate, both flags are fixed at false here, and unlike pose sync the
     * second flag is not true. The transform still comes from the cloud's translation and
     * rotation, read at invoke time.
     */
    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // mask 4: the third argument keeps its default
        return new PointCloudContract.PointCloudEffect.PointCloudPoseChanged(this.updatePoseEvent.getPointCloud(), false, false, Transforms.composeTransform$default(this.updatePoseEvent.getPointCloud().getTranslation(), this.updatePoseEvent.getPointCloud().getRotation(), null, 4, null));
    }
}
