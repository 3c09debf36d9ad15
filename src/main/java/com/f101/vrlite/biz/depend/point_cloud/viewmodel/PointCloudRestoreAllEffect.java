/*
 * Maps a restore-all event onto the add-all result effect, carrying over the event's whole
 * point-cloud list.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudRestoreAllEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudRestoreAll restoreAllEvent;

    PointCloudRestoreAllEffect(PointCloudContract.PointCloudEvent.PointCloudRestoreAll pointCloudRestoreAll) {
        super(0);
        this.restoreAllEvent = pointCloudRestoreAll;
    }

    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // The list is passed on exactly as the event's getter returns it. Nothing here filters it,
        // so an empty list gives an add-all result with no clouds.
        return new PointCloudContract.PointCloudEffect.PointCloudAddAllResult(this.restoreAllEvent.getPointCloudList());
    }
}
