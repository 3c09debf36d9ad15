/*
 * Upload contract keyed by spaceCreateTime: start, retry and cancel a space's upload, with
 * progress streamed as UploadItem flows for one space or for all uploads.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import kotlinx.coroutines.flow.Flow

interface UploadService {
    fun startUpload(spaceCreateTime: Long, projectProcessor: ProjectProcessor)

    fun isUploading(): Boolean

    fun retryUpload(spaceCreateTime: Long)

    suspend fun observeUploadProgress(spaceCreateTime: Long): Flow<UploadItem>

    suspend fun observeAllUploads(): Flow<UploadItem>

    fun cancelUpload(spaceCreateTime: Long)
}
