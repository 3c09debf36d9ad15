/*
 * Looks up a project by its space creation time and returns it, logging the lookup and throwing an
 * UploadErrors.ReasonException when no row matches.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

suspend fun getSpaceByCreateTimeCoroutine(projectId: Long) : Project {
    ALog.i("vr-store-manager", "getSpaceBySpaceCreateTime project:$projectId")

    // The parameter is named projectId but is matched against the space creation time.
    val space = PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(projectId)

    if (space == null) {
        ALog.e("vr-store-manager", "getSpaceBySpaceCreateTime project:$projectId not found")
        throw UploadErrors.ReasonException("project:$projectId not found", "getSpaceBySpaceCreateTime")
    }

    return space
}
