/*
 * Deletes a project's point cloud rows, then clears the scene folder of each point cloud read
 * beforehand. Database and file errors are logged and rethrown as UploadErrors.WrappedException; a
 * failure partway leaves the rows deleted but some folders still present.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog

internal class RemoveAllPointCloudJob(
    private val projectId: Long,
) {
    suspend operator fun invoke() {
        try {
            ALog.i("vr-store-manager", "removeAllPointCloud project:$projectId")
            // Read the stored point clouds before the rows are deleted, to find their folders afterwards.
            val pointClouds = PointCloudDataBase.getInstance().pointCloudDao().getAll()

            PointCloudDataBase.getInstance().pointCloudDao().deleteByProjectId(projectId)

            // A null result from getAll skips folder cleanup, and folders are touched only when
            // they exist, so missing ones are not an error.
            pointClouds?.forEach {
                val path = VrSpacePaths.instance.sceneDir(projectId, it.pointCloudId)
                if (FileUtils.exists(path)) {
                    FileUtils.deleteChildren(path, true)
                }
            }
        } catch (e: Exception) {
            ALog.e("vr-store-manager", "removeAllPointCloud project:$projectId error")
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
