/*
 * Builds a project's camera parameters file path from its camera directory and the parameters file
 * name, saves that path on the project info record, and returns it; any failure surfaces as an
 * UploadErrors.WrappedException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.CameraParamsFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraParamsStorePathRequest

internal class CameraStorePathCoroutine(private val projectId: Long) {

  suspend operator fun invoke(): String {
    try {
      val cameraStorePath =
        VrSpacePaths.instance.cameraDir(projectId) + CameraParamsFileType().fileName

      // The path is stored before it is returned, so callers never get a path that the record
      // lacks.
      PointCloudDataBase.getInstance().projectInfoDao().updateCameraParamsPaths(
        CameraParamsStorePathRequest(projectId, cameraStorePath)
      )
      return cameraStorePath
    } catch (e: Exception) {
      throw UploadErrors.WrappedException(e.message ?: "", e.fillInStackTrace())
    }
  }

}
