package com.f101.vrlite.biz.center.api.vrstoremanager.api.service

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import kotlinx.coroutines.flow.Flow

/**
 * Space lifecycle and lookup. Every method except removeRemoteSpace names the space by spaceCreateTime.
 */
interface SpaceService {
    // 远端空间删除
    suspend fun removeRemoteSpace(spaceId: String)

    // 空间重命名
    suspend fun renameSpace(spaceCreateTime: Long, spaceId: String, spaceName: String, throwOnError: Boolean)

    // 空间创建
    suspend fun createSpace(spaceCreateTime: Long, spaceName: String)

    // 空间删除
    suspend fun deleteSpace(spaceCreateTime: Long)

    suspend fun getProject(spaceCreateTime: Long): Project

    /**
     * The result carries SpaceWorkStatus values, not the raw int that Project stores.
     */
    suspend fun observeProjectStatus(spaceCreateTime: Long): Flow<SpaceWorkStatus>

    // 空间封面图
    fun saveHeaderImage(spaceCreateTime: Long, imagePath: String)

    /**
     * This returns the space's folder path directly, with no Continuation.
     */
    fun getSpacePath(spaceCreateTime: Long): String
}
