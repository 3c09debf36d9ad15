/*
 * Looks up a project's info record by its id and logs and returns null on any failure, so callers
 * see the same null for a missing record and for a failed query.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.ss.android.agilelogger.ALog

internal class ProjectInfoCoroutine(private val projectId: Long) {

  suspend operator fun invoke(): ProjectInfo? {
    return try {
      return PointCloudDataBase.getInstance().projectInfoDao().findBySpaceCreateTime(projectId)
    } catch (e: Exception) {
      ALog.e("vr-store-manager", "getProjectInfo failed!", e)
      null
    }
  }
}
