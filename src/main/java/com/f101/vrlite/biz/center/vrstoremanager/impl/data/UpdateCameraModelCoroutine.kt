/*
 * Saves a new camera model on a project's info record; every error, including non-Exception
 * throwables, is logged and swallowed, so callers cannot detect a failed write.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraModelRequest
import com.ss.android.agilelogger.ALog

internal class UpdateCameraModelCoroutine(
  private val projectId: Long,
  private val cameraModel: String
) {

  suspend operator fun invoke() {
    try {
      PointCloudDataBase.getInstance().projectInfoDao().updateCameraModels(
        CameraModelRequest(projectId, cameraModel)
      )
    } catch (t: Throwable) {
      ALog.e("IVRCameraService", "updateCameraModel err: $t", t)
    }
  }
}
