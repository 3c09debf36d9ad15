/*
 * Sorts restore entries so that larger point cloud ids come first, by casting both arguments to
 * PointCloudRestoreInfo.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by point cloud id, highest first
public final class DescendingTimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // The arguments are swapped to reverse the order: ids 5 and 9 give compareValues(9, 5),
        // which is positive, so 9 sorts first. A non-PointCloudRestoreInfo element throws
        // ClassCastException.
        return ComparisonsKt.compareValues(Long.valueOf(((PointCloudRestoreInfo) second).getPointCloudId()), Long.valueOf(((PointCloudRestoreInfo) first).getPointCloudId()));
    }
}
