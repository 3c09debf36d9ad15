/*
 * Saves a transform for one point cloud of a project after two checks: the project row must exist,
 * and the point cloud id must appear in the list of the project's vr record. The service does the
 * write itself; any failed check or error is logged and rethrown as UploadErrors.WrappedException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

internal class SetTransformJob(
    private val projectId: Long,
    private val pointCloudId: Long,
    private val service: PointCloudServiceImpl,
    private val transform: FloatArray,
) {
    suspend operator fun invoke() {
        try {
            ALog.i("vr-store-manager", "setTransform of project:$projectId pointCloud:$pointCloudId")
            if (PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(projectId) == null) {
                throw Exception("Project:$projectId doesn't exist!")
            }

            val pointClouds = PointCloudDataBase.getInstance().vrDao()
                .findById(projectId)?.getPointCloudList()?.map {
                    it.pointCloudId
                }
            // A missing record or list gives null and fails the same way as an absent id; for ids
            // [3, 7] and pointCloudId 5 the message is pointCloud:5 doesn't exist!.
            if (pointClouds == null || !pointClouds.contains(pointCloudId)) {
                throw Exception("pointCloud:$pointCloudId doesn't exist!")
            }

            PointCloudServiceImpl.writePointCloudFor(service, projectId, pointCloudId, transform)
        } catch (e: Exception) {
            ALog.e("vr-store-manager", "setTransform of project:$projectId pointCloud:$pointCloudId error")
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
