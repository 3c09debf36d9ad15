/*
 * Collects upload progress for the extra files of a VrPointCloudUploadTask. Each update finds its
 * entry in otherFiles by mFileIndex and copies the state; on success it stores the remote key, and
 * on failure it reports the failure. It then asks the task to check its files and continue
 * uploading.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.f101.vrlite.common.upload.status.UploadInfo
import com.f101.vrlite.common.upload.status.UploadState
import kotlinx.coroutines.flow.FlowCollector

internal class UploadResultHandler(val manager: VrPointCloudUploadTask) : FlowCollector<UploadInfo> {
    override suspend fun emit(value: UploadInfo) {
        // Updates without image info are ignored, and the task is not rechecked.
        val imageInfo = value.imageInfo ?: return
        val otherFile = manager.otherFiles[imageInfo.mFileIndex]
        otherFile.state = value.state
        if (value.state == UploadState.FAILED) {
            manager.proceedFailed(
                logDesc = "upload Transform and Scans Files Failed, errorCode is ${value.imageInfo?.mErrcode}",
                desc = "点云信息文件上传失败"
            )
        }
        if (value.state == UploadState.SUCCESS) {
            otherFile.remotePath = imageInfo.mImageToskey
        }
        manager.checkFilesAndUpload()
    }
}
