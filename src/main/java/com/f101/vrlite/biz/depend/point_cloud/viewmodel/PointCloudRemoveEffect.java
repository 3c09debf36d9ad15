/*
 * Turns a point-cloud remove event into the remove-result effect that names the event's point
 * cloud.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudRemoveEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudRemove removeEvent;

    PointCloudRemoveEffect(PointCloudContract.PointCloudEvent.PointCloudRemove pointCloudRemove) {
        super(0);
        this.removeEvent = pointCloudRemove;
    }

    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // The event is held by reference and read only here. A new result is built on each invoke.
        return new PointCloudContract.PointCloudEffect.PointCloudRemoveResult(this.removeEvent.getPointCloud());
    }
}
