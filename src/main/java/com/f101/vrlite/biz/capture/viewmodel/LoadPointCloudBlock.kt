/*
 * Loads one point cloud from its preview PLY file and stores it in a caller-supplied map keyed by
 * its restore info, logging before and after the load.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.CaptureUtilsKt
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.ss.android.agilelogger.ALog

class LoadPointCloudBlock(
    private val pointCloudInfo: PointCloudRestoreInfo,
    private val loadedMap: MutableMap<PointCloudRestoreInfo, PointCloud>,
) {
    suspend fun run() {
        ALog.d("VrLite.capture.KeyStep", "loading ${pointCloudInfo.pointCloudId}")

        // The entry is written only after loadPointCloud returns, so a load that throws leaves no
        // entry; RestoreCoroutine shares one ConcurrentHashMap across these parallel writes.
        loadedMap[pointCloudInfo] = CaptureUtilsKt.loadPointCloud(
            pointCloudInfo.previewPlyFilePath,
            pointCloudInfo.pointCloudId
        )

        ALog.d("VrLite.capture.KeyStep", "loading ${pointCloudInfo.pointCloudId} finish")
    }
}
