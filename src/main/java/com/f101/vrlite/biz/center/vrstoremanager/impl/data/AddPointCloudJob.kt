/*
 * Registers a new point cloud for a project: it makes sure the scene folder exists, has the
 * service write floor info, then inserts a database row that the service builds from the same ids
 * and time. Any failure other than a constraint violation is logged and rethrown as
 * UploadErrors.WrappedException, with an empty message when the cause has none.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import android.database.sqlite.SQLiteConstraintException
import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog

internal class AddPointCloudJob(
    private val projectId: Long,
    private val pointCloudId: Long,
    private val service: PointCloudServiceImpl,
    private val time: Long,
) {
    suspend operator fun invoke() {
        try {
            ALog.i("vr-store-manager", "addPointCloud project:$projectId, pointCloud:$pointCloudId")

            val path = VrSpacePaths.instance.sceneDir(projectId, pointCloudId)
            if (!FileUtils.exists(path)) {
                FileUtils.createDir(path)
            }

            // This runs before the insert, so on a duplicate the folder and floor info are still
            // written even though the insert then fails silently.
            PointCloudServiceImpl.writeFloorInfoFor(service, projectId, pointCloudId, time)

            PointCloudDataBase.getInstance().pointCloudDao().insert(
                PointCloudServiceImpl.createPointCloudInfoFor(service, projectId, pointCloudId, time)
            )
        } catch (e: Exception) {
            // A point cloud that is already stored is not reported as an error.
            if (e !is SQLiteConstraintException) {
                ALog.e("vr-store-manager", "addPointCloud project:$projectId, pointCloud:$pointCloudId error")
                throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
            }
        }
    }
}
