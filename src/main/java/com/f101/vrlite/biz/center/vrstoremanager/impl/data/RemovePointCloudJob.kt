/*
 * Removes one point cloud: it finds the row by id, deletes it, then clears its scene folder under
 * the given project. Database and file errors are logged and rethrown as
 * UploadErrors.WrappedException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog

internal class RemovePointCloudJob(
    private val projectId: Long,
    private val pointCloudId: Long,
) {
    suspend operator fun invoke() {
        try {
            ALog.i("vr-store-manager", "removePointCloud project:$projectId, pointCloud:$pointCloudId")
            val pointCloud = PointCloudDataBase.getInstance().pointCloudDao().getById(pointCloudId)
            // An unknown id is not an error; the job returns without touching the database or the
            // disk.
            if (pointCloud != null) {
                PointCloudDataBase.getInstance().pointCloudDao().delete(
                    pointCloud
                )
                // The folder is cleared only after the row is gone, so a file error leaves the row
                // deleted and the folder in place.
                val path = VrSpacePaths.instance.sceneDir(projectId, pointCloudId)
                if (FileUtils.exists(path)) {
                    FileUtils.deleteChildren(path, true)
                }
            }
        } catch (e: Exception) {
            ALog.e("vr-store-manager", "removePointCloud project:$projectId, pointCloud:$pointCloudId error")
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
