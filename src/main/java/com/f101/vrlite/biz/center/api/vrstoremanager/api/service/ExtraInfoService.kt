/*
 * Extra per-space data: the position update and the project info lookup suspend and the lookup may
 * give null, while getExtraInfo returns a point cloud's string directly.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo

interface ExtraInfoService {
    suspend fun updatePosition(spaceCreateTime: Long, floatX: Float, floatY: Float)

    suspend fun getProjectInfo(spaceCreateTime: Long): ProjectInfo?

    fun getExtraInfo(spaceCreateTime: Long, pointCloudId: Long): String
}
