/*
 * Reads the project's stored camera model, returning an empty string when no record or model
 * exists.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase

internal class CameraModelFetchCoroutine(private val projectId: Long) {

  suspend operator fun invoke(): String = PointCloudDataBase.getInstance().projectInfoDao()
    .findBySpaceCreateTime(projectId)?.cameraModel ?: ""

}
