/*
 * Turns a rotate event into a pose-changed effect for the event's point cloud. The first flag is
 * true, and the second comes from whether the action is final.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudRotateEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudRotate rotateEvent;

    PointCloudRotateEffect(PointCloudContract.PointCloudEvent.PointCloudRotate pointCloudRotate) {
        super(0);
        this.rotateEvent = pointCloudRotate;
    }

    /**
     * Translation and rotation are read from the cloud at invoke time, not from the event. The
     * composed transform therefore shows whatever pose the cloud holds when this runs. The
     * translate effect uses the same flags and composition.
     */
    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // mask 4: the third argument keeps its default
        return new PointCloudContract.PointCloudEffect.PointCloudPoseChanged(this.rotateEvent.getPointCloud(), true, this.rotateEvent.isFinalAction(), Transforms.composeTransform$default(this.rotateEvent.getPointCloud().getTranslation(), this.rotateEvent.getPointCloud().getRotation(), null, 4, null));
    }
}
