/*
 * Returns the floors of a project's point clouds, but only after findBySpaceCreateTime confirms
 * the project row exists. The missing-project exception is thrown inside the try, so callers see
 * it only as UploadErrors.WrappedException, the same as any database error.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

internal class GetProjectPointCloudFloorsJob(
    private val projectId: Long,
) {

    suspend operator fun invoke(): List<Long>? {
        try {
            ALog.i("vr-store-manager", "getProjectPointCloud of project:$projectId")
            if (PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(projectId) == null) {
                throw Exception("Project doesn't exist!")
            }
            return PointCloudDataBase.getInstance().pointCloudDao().getFloors(
                projectId
            )
        } catch (e: Exception) {
            // Unlike most of the sibling jobs, this log line carries the cause's message.
            ALog.e("vr-store-manager", "getProjectPointCloud of project:$projectId error:" + e.message)
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
