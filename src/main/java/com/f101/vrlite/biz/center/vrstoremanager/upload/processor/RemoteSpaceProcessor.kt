/*
 * Upload step, from remote space sync to pre-file upload, that makes sure the project has a
 * server-side space. After the base run, it loads the project by space create time and fails if
 * the project is missing. Anonymous projects get a space created remotely, and the returned id is
 * stored locally before launchProcess runs; other projects launch directly. Errors, including the
 * timeout, go to proceedFailed rather than being thrown.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.bytedance.rpc.model.UploadSpaceRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceIdRequest
import kotlinx.coroutines.withTimeout

class RemoteSpaceProcessor(private val vrUploadConfig: VRUploadConfig) : BaseUploadProcessor(vrUploadConfig) {
    override val startState: UploadStep
        get() = UploadStep.REMOTE_SPACE_SYNC

    override val endState: UploadStep
        get() = UploadStep.PRE_FILE_UPLOAD

    override suspend fun run() {
        super.run()
        val project = PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(vrUploadConfig.spaceCreateTime)
            ?: return proceedFailed("project not exist", "空间数据获取失败")
        try {
            if (project.isAnonymous) {
                // After 5000 ms, withTimeout throws TimeoutCancellationException, an Exception
                // subclass, which the catch below turns into a failure; launchProcess runs inside
                // this block, so it shares that limit.
                withTimeout<Unit>(5000L) {
                    val request = UploadSpaceRequest().apply {
                        spaceId = 0
                        spaceCreatedAt = project.spaceCreateTime
                        spaceName = project.spaceName
                    }
                    val response = VrLiteApiService.uploadSpaceSync(request)
                    // A null response or any nonzero status counts as failure, and returning here
                    // skips both the id update and launchProcess.
                    if (response == null || response.status != 0L) {
                        return@withTimeout proceedFailed("remote api error, ${response?.message}", "创建空间失败")
                    }
                    PointCloudDataBase.getInstance().projectDao().updateSpaceIds(
                        SpaceIdRequest(vrUploadConfig.spaceCreateTime, response.spaceId.toString())
                    )
                    launchProcess()
                }
            } else {
                launchProcess()
            }
        } catch (e: Exception) {
            proceedFailed("remote api error, ${e.message}", "创建空间失败，请检查网络")
        }
    }
}
