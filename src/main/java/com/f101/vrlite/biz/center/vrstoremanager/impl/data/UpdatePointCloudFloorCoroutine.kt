/*
 * Stores the floor of a point cloud by inserting a FloorEntry through the point cloud DAO. It logs
 * the call and rethrows any failure as an UploadErrors.WrappedException that carries the original
 * message, or an empty one when that message is null.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry
import com.ss.android.agilelogger.ALog

internal suspend fun updatePointCloudFloorCoroutine(pointCloudId: Long, floor: Long){
    try {
        ALog.i("vr-store-manager", "updateFloor of PointCloud:$pointCloudId")
        PointCloudDataBase.getInstance().pointCloudDao().insert(FloorEntry(pointCloudId, floor))
    } catch (ex: Exception) {
        ALog.e("vr-store-manager", "updateFloor of PointCloud:$pointCloudId error")
        throw UploadErrors.WrappedException(ex.message ?: "", ex.fillInStackTrace())
    }
}
