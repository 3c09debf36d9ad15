/*
 * Renames a space. Anonymous local spaces are renamed only in the database. Others are sent to the
 * server within a five second limit, and the local row changes only after the server accepts the
 * name and the local spaceId equals the given one. Failures are dropped unless throwOnError is
 * set.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.bytedance.rpc.model.UploadSpaceRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceNameRequest
import kotlinx.coroutines.withTimeout

suspend fun modifySpaceNameCoroutine(spaceCreateTime: Long, spaceName: String, spaceId: String, throwOnError: Boolean) {

    val localProject = PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(spaceCreateTime)

    // Anonymous spaces are only renamed locally
    if (localProject != null && localProject.isAnonymous) {
        PointCloudDataBase.getInstance().projectDao().insertPanoRemoteEntries(SpaceNameRequest(spaceCreateTime, spaceName))
        return
    }

    try {
        withTimeout(5000L) {
            val request = UploadSpaceRequest().also {
                // A non-numeric spaceId throws NumberFormatException here, which the catch handles
                // like any other failure.
                it.spaceId = spaceId.toLong()
                it.spaceCreatedAt = spaceCreateTime
                it.spaceName = spaceName
            }

            val response = VrLiteApiService.uploadSpaceSync(request)

            // Any non-zero status counts as a rejection, and so does a timeout; both skip the
            // local update.
            if (response.status != 0L) {
                throw Exception("port error: ${response.message}")
            }
        }

        if (localProject?.spaceId != spaceId) {
            return
        }

        PointCloudDataBase.getInstance().projectDao().let {
            it.insertPanoRemoteEntries(SpaceNameRequest(spaceCreateTime, spaceName))
        }
    } catch (e: Exception) {
        if (throwOnError) {
            throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
        }
    }
}
