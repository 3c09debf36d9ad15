/*
 * Store contract for a space's point clouds, keyed by spaceCreateTime and pointCloudId: listing,
 * counting, floors, file paths per FileType, adding, transforms and deletion. Only
 * getPointCloudPath runs without suspending, and setFloor names the cloud by its id alone.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud

interface PointCloudService {
    suspend fun getPointClouds(spaceCreateTime: Long): List<PointCloud>

    suspend fun getFloors(spaceCreateTime: Long): List<Long>

    suspend fun getPointCloudCount(spaceCreateTime: Long): Int

    /**
     * 获取 PointCloud 对应的文件名
     */
    fun getPointCloudPath(spaceCreateTime: Long, pointCloudId: Long, fileType: FileType): String

    /**
     * 设置 PointCloud 所在楼层
     */
    suspend fun setFloor(pointCloudId: Long, floor: Long)

    /**
     * floor is a Long here, the same type as the values getFloors returns.
     */
    suspend fun addPointCloud(spaceCreateTime: Long, pointCloudId: Long, floor: Long)

    suspend fun updateTransform(spaceCreateTime: Long, pointCloudId: Long, transform: FloatArray)

    /**
     * 删除 PointCloud
     */
    suspend fun deletePointCloud(spaceCreateTime: Long, pointCloudId: Long)

    /**
     * 删除全部 PointCloud
     */
    suspend fun removeAllPointClouds(spaceCreateTime: Long)
}
