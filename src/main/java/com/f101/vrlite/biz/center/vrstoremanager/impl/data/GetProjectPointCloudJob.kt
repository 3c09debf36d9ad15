/*
 * Fetches the point clouds of a project from its vr record, and fails if either the project row or
 * the vr record is missing.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

internal class GetProjectPointCloudJob(
    private val projectId: Long,
) {
    suspend operator fun invoke(): List<PointCloud>? {
        try {
            ALog.i("vr-store-manager", "getProjectPointCloud of project:$projectId")
            if (PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(projectId) == null) {
                throw Exception("Project doesn't exist!")
            }
            // A null record from findById and a null list both fall through the elvis to the same
            // exception, so the method never returns null despite its nullable type; an empty list
            // is returned as it is.
            return PointCloudDataBase.getInstance().vrDao().findById(projectId)
                ?.getPointCloudList() ?: throw Exception("Project pointCloud doesn't exist!")
        } catch (e: Exception) {
            ALog.e("vr-store-manager", "getProjectPointCloud of project:$projectId error")
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
