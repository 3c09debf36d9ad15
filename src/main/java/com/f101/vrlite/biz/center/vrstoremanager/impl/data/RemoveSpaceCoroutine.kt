/*
 * Removes a project's space in three steps: it clears the local space directory, deletes the
 * remote space for projects that are not anonymous, and then drops the local project row; any
 * failure is logged and rethrown wrapped in UploadErrors.WrappedException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog

internal class RemoveSpaceCoroutine(
  private val projectId: Long,
  private val service: SpaceServiceImpl
) {

  suspend operator fun invoke() {
    try {
      ALog.i("vr-store-manager", "removeSpace project:$projectId")
      val project =
        PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(projectId)
          ?: return
      val spacePath = VrSpacePaths.instance.spaceDir(project.spaceCreateTime)
      if (FileUtils.isDirectory(spacePath)) {
        FileUtils.deleteChildren(spacePath, true)
      }

      // Anonymous projects skip the remote delete; for the others, a remote failure throws before
      // the row is deleted, so the row remains.
      if (!project.isAnonymous) {
        SpaceServiceImpl.deleteSpaceFor(service, project.spaceId.toLong())
      }
      PointCloudDataBase.getInstance().projectDao().deleteProjects(project)
    } catch (e: Exception) {
      ALog.e("vr-store-manager", "removeSpace project:$projectId error")
      throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
    }
  }

}
