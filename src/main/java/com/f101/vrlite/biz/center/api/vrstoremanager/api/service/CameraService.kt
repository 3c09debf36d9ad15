package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

interface CameraService {
    /**
     * Camera parameters are one String per space, read here and written by setCameraParams.
     */
    suspend fun getCameraParams(spaceCreateTime: Long): String

    suspend fun setCameraParams(spaceCreateTime: Long, cameraParams: String)

    // 当前使用的相机类型
    suspend fun getCameraModel(spaceCreateTime: Long): String
}
