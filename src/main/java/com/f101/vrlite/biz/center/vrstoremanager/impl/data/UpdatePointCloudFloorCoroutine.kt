package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry
import com.ss.android.agilelogger.ALog

internal suspend fun updatePointCloudFloorCoroutine(headId: Long, floorSceneId: Long){
    try {
        ALog.i("vr-store-manager", "updateFloor of PointCloud:$headId")
        // Any failure, including a database error, surfaces as WrappedException, with an empty
        // message when the cause has none.
        PointCloudDataBase.getInstance().pointCloudDao().insert(FloorEntry(headId, floorSceneId))
    } catch (ex: Exception) {
        ALog.e("vr-store-manager", "updateFloor of PointCloud:$headId error")
        throw UploadErrors.WrappedException(ex.message ?: "", ex.fillInStackTrace())
    }
}
