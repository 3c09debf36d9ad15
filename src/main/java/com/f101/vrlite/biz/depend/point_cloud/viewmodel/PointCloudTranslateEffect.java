/*
 * Turns a translate event into a pose-changed effect for the event's point cloud. The first flag
 * is true, and the second is whether the action is final.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudTranslateEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudTranslate translateEvent;

    PointCloudTranslateEffect(PointCloudContract.PointCloudEvent.PointCloudTranslate pointCloudTranslate) {
        super(0);
        this.translateEvent = pointCloudTranslate;
    }

    /**
     * Same as the rotate effect apart from the event type. Both compose the transform from the
     * cloud's own translation and rotation when invoke runs. An in-progress step and the final
     * step give the same kind of effect, told apart only by the final-action flag.
     */
    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // mask 4: the third argument keeps its default
        return new PointCloudContract.PointCloudEffect.PointCloudPoseChanged(this.translateEvent.getPointCloud(), true, this.translateEvent.isFinalAction(), Transforms.composeTransform$default(this.translateEvent.getPointCloud().getTranslation(), this.translateEvent.getPointCloud().getRotation(), null, 4, null));
    }
}
