/*
 * Builds a pose-changed effect for a point cloud from its current translation and rotation, with
 * the first flag false and the second true.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudPoseSyncEffect extends Lambda implements Function0 {
    final PointCloud pointCloud;

    PointCloudPoseSyncEffect(PointCloud pointCloud) {
        super(0);
        this.pointCloud = pointCloud;
    }

    /**
     * The transform is composed when invoke runs, so it reflects the cloud's pose at that moment,
     * not when this object was made. The rotate, translate and update-pose effects use the same
     * composition with other flag pairs.
     */
    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // mask 4: the third argument keeps its default
        return new PointCloudContract.PointCloudEffect.PointCloudPoseChanged(this.pointCloud, false, true, Transforms.composeTransform$default(this.pointCloud.getTranslation(), this.pointCloud.getRotation(), null, 4, null));
    }
}
