package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud

/**
 * Point cloud access for one space, keyed by spaceCreateTime and, for a single cloud, also by
 * pointCloudId.
 */
interface PointCloudService {
    suspend fun getPointClouds(spaceCreateTime: Long): List<PointCloud>

    suspend fun getPointCloudIds(spaceCreateTime: Long): List<Long>

    suspend fun getPointCloudCount(spaceCreateTime: Long): Int

    /**
     * 获取 PointCloud 对应的文件名
     */
    fun getPointCloudPath(spaceCreateTime: Long, pointCloudId: Long, fileType: FileType): String

    /**
     * 确认 PointCloud 文件准备完毕
     */
    suspend fun confirmPointCloud(spaceCreateTime: Long, pointCloudId: Long)

    /**
     * floor is a long, matching PointCloud.getFloor.
     */
    suspend fun setFloor(spaceCreateTime: Long, pointCloudId: Long, floor: Long)

    /**
     * transform is a plain float array; this signature fixes no length for it.
     */
    suspend fun updateTransform(spaceCreateTime: Long, pointCloudId: Long, transform: FloatArray)

    /**
     * 删除 PointCloud
     */
    suspend fun deletePointCloud(spaceCreateTime: Long, pointCloudId: Long)

    /**
     * 同步 PointCloud 数据
     */
    suspend fun syncPointCloud(spaceCreateTime: Long)
}
