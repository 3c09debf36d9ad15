package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

interface CameraService {
    /**
     * The space's camera params file path, saved in its project info on each call.
     */
    suspend fun getCameraParamsPath(spaceCreateTime: Long): String

    suspend fun setCameraModel(spaceCreateTime: Long, cameraModel: String)

    // 当前使用的相机类型
    suspend fun getCameraModel(spaceCreateTime: Long): String
}
