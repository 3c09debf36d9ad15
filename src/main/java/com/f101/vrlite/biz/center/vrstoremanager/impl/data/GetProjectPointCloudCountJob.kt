/*
 * Returns how many point clouds the database holds for one project, as reported by the point cloud
 * DAO's getPointCloudCount. Any failure is logged and rethrown as UploadErrors.WrappedException,
 * with an empty message when the cause has none.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

internal class GetProjectPointCloudCountJob(
    private val projectId: Long,
) {
    suspend operator fun invoke(): Int {
        try {
            ALog.i("vr-store-manager", "getFullyProjectPointCloudCount of project:$projectId")
            return PointCloudDataBase.getInstance().pointCloudDao().getPointCloudCount(projectId)
        } catch (e: Exception) {
            ALog.e("vr-store-manager", "getFullyProjectPointCloudCount of project:$projectId error")
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
