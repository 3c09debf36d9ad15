/*
 * Uploads a space's transforms and scans files, then registers its point cloud with the server.
 * run loads the project info by space create time, queues both files as PROCESSING in otherFiles
 * and starts a VOD-authorized upload flow collected by an UploadResultHandler built with this
 * task. When called, checkFilesAndUpload waits until every file has settled, then builds an
 * UploadVrRequest from the remote file paths, camera parameters and per-point pano and depth URIs,
 * and sends it. On a zero status it stores the returned vr id and the current user id locally and
 * calls launchProcess, while each failure path reports through proceedFailed. otherFiles is
 * cleared when the task finishes.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.bytedance.rpc.model.UploadVrRequest
import com.bytedance.rpc.model.modelInfo
import com.bytedance.rpc.model.pointInfo
import com.bytedance.rpc.model.pointRelated
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.TransformsFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.ScansFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectVrIdEntity
import com.f101.vrlite.biz.center.vrstoremanager.space.UserIdRequest
import com.f101.vrlite.common.bduploader.collectAuthCoroutine
import com.f101.vrlite.common.bduploader.UploadFlowFactory
import com.f101.vrlite.common.core.util.FileUtils
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.common.upload.status.UploadState
import com.f101.vrlite.common.upload.status.UploadType
import com.ss.android.agilelogger.ALog
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import kotlinx.coroutines.withContext

class VrPointCloudUploadTask(
    private val vrUploadConfig: VRUploadConfig,
) :
    BaseUploadProcessor(uploadConfig = vrUploadConfig) {

    /**
     * One queued file: remotePath and state are mutable and start as an empty string and
     * PROCESSING in run.
     */
    class UploadFile(
        val filePath: String,
        val fileType: FileType,
        var remotePath: String,
        val size: Long,
        var state: UploadState
    ) {
        /**
         * Equality covers all five fields, including the mutable remotePath and state, so two
         * records are equal only while their upload progress also matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is UploadFile) return false
            if (filePath != other.filePath) return false
            if (fileType != other.fileType) return false
            if (remotePath != other.remotePath) return false
            if (size != other.size) return false
            if (state != other.state) return false

            return true
        }

        /**
         * Combines the same fields in the same order as equals with the usual 31 multiplier, so
         * equal records always hash alike.
         */
        override fun hashCode(): Int {
            var result = filePath.hashCode()
            result = 31 * result + fileType.hashCode()
            result = 31 * result + remotePath.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }

        /**
         * Used for the per-file log lines written by checkFilesAndUpload.
         */
        override fun toString(): String {
            return this.fileType.typeName() + " " + this.remotePath + " " + this.state.name
        }
    }

    /**
     * Shared file list: filled by run, mapped to paths by uploadFiles, and read by
     * checkFilesAndUpload and collectPointRelated.
     */
    internal val otherFiles = Collections.synchronizedList(arrayListOf<UploadFile>())

    override val startState: UploadStep
        get() = UploadStep.FINAL_UPLOAD

    override val endState: UploadStep
        get() = UploadStep.END

    private fun buildModelInfo(projectInfo: ProjectInfo): modelInfo {
        val modelInfo = modelInfo()
        // The north vector is a fixed value and is not read from the project.
        modelInfo.northernVector = "[0.000000,0.000000,-1.000000]"
        // The raw text is kept as cameraParam and also parsed; text that is not a JSON object
        // makes JSONObject throw, which reaches the catch in uploadPointCloudInfo.
        val json = FileUtils.readFile(projectInfo.cameraParamsStorePath , "utf-8")
        val jsonObj = JSONObject(json)
        modelInfo.cameraParam = json
        // optLong(0) yields 0 when the first element is missing or not a number, as does a missing
        // ids array, so the camera id becomes "0".
        modelInfo.cameraId = (jsonObj.optJSONArray("rgbd_camera_ids")?.optLong(0) ?: 0L).toString()
        modelInfo.model = projectInfo.cameraModel
        return modelInfo
    }

    /**
     * Stops at the first point whose pano or depth URI is empty, reports the failure and returns
     * the partial list. For example, with 5 points where the third lacks a depth URI, 2 entries
     * come back, and the caller sees 2 < 5 and aborts.
     */
    private suspend fun buildPointsInfo(list: List<PointCloud>): List<pointInfo> {
        val listOfPointInfo = ArrayList<pointInfo>(list.size)
        for (it in list) {
            val info = pointInfo()
            info.pointId = it.pointCloudId
            info.floorKeyPoint = it.floorKeyPoint
            info.floorId = it.floor
            info.rgbUri = it.panoRemoteUri
            info.depthRoughUri = it.depthRemoteUri

            if (it.panoRemoteUri.isEmpty() || it.depthRemoteUri.isEmpty()) {
                proceedFailed(
                    logDesc = "Remote depth or pano uri is empty",
                    desc = "点云深度图、全景图文件上传失败"
                )
                return listOfPointInfo
            }
            listOfPointInfo.add(info)
        }
        return listOfPointInfo
    }

    private suspend fun uploadFiles() {
        // The VOD upload token is fetched on the IO dispatcher before the flow is built, because
        // the flow needs it.
        val uploadToken = withContext(Dispatchers.IO) { collectAuthCoroutine(UploadType.VOD) }

        // Paths keep the list order, which run sets to transforms first and scans second.
        val allFiles = otherFiles.map { it.filePath }

        val uploadFlow = UploadFlowFactory.INSTANCE.createUploadFlow(allFiles, uploadToken)

        // flowOn moves the upstream upload work to the task's dispatcher, or to IO when none is
        // set. Collection stays in the caller's context.
        uploadFlow
            .flowOn(this.dispatcher ?: Dispatchers.IO)
            .collect(UploadResultHandler(this))
    }


    internal suspend fun checkFilesAndUpload() {
        otherFiles.forEach {
            ALog.i(buildLogTag(), it.toString())
        }
        // A PROCESSING or IDLE file means an upload is still pending, so the method returns and
        // does nothing until a later call finds every file settled.
        val processingAndIdleFiles =
            otherFiles.filter { it.state == UploadState.PROCESSING || it.state == UploadState.IDLE }
        if (processingAndIdleFiles.isNotEmpty()) {
            return
        } else {
            // A single FAILED file fails the whole task, even when the other file succeeded.
            val failedFiles = otherFiles.filter { it.state == UploadState.FAILED }
            if (failedFiles.isNotEmpty()) {
                proceedFailed(
                    logDesc = "upload Transform and Scans Files Failed",
                    desc = "点云信息文件上传失败"
                )
                return
            }
            // all file upload success
            uploadPointCloudInfo()
        }
    }

    private suspend fun uploadPointCloudInfo() {
        // The project is looked up with spaceCreateTime as its id.
        val project =
            PointCloudDataBase.getInstance().vrDao().findById(vrUploadConfig.spaceCreateTime)
        val projectInfo = project?.projectInfo
        val pointcloudList = project?.pointCloudList
        if (projectInfo == null || pointcloudList == null) {
            proceedFailed(
                logDesc = "project not exist",
                desc = "空间数据获取失败"
            )
            return
        }
        val reqParams = UploadVrRequest()
        reqParams.spaceId = project.project.spaceId.toLong()
        reqParams.vrId = 0
        try {
            val related = collectPointRelated()
            // collectPointRelated has already reported the failure, so this only stops without a
            // second report.
            if (related.scansTxtUri.isNullOrEmpty() || related.transformTxtUri.isNullOrEmpty()) return
            reqParams.pointRelated = related
            reqParams.modelInfo = buildModelInfo(projectInfo)
            val points = buildPointsInfo(pointcloudList)
            // A shorter list means buildPointsInfo hit an empty URI and already reported it.
            if (points.size < pointcloudList.size) return
            reqParams.pointsInfo = points
            val result = VrLiteApiService.uploadVrSync(reqParams)
            // Only a non-null result with status 0 counts as success. A null result or any other
            // status goes to the failure branch.
            if (result != null && result.status == 0L) {
                PointCloudDataBase.getInstance().projectDao()
                    .insertPointCloudEntries(
                        *arrayOf(
                            ProjectVrIdEntity(
                                this.vrUploadConfig.spaceCreateTime,
                                result.vrId
                            )
                        )
                    )
                PointCloudDataBase.getInstance().projectDao()
                    .insertPlyTestEntries(
                        *arrayOf(
                            UserIdRequest(
                                this.vrUploadConfig.spaceCreateTime,
                                ServiceLocator.getService(IAccountApi::class.java).getDataApi().getCurrentUser().getUserInfo().getUserId()
                            )
                        )
                    )
                // The next step is launched only after both local records are stored.
                launchProcess()
            } else {
                proceedFailed(
                    logDesc = "uploadVrSync failed",
                    desc = "上传点云信息失败"
                )
            }
        } catch (ex: Exception) {
            // Any exception from reading or parsing the camera file, the network call or the
            // database writes ends here, with an empty log text when it has no message.
            proceedFailed(
                logDesc = ex.message ?: "",
                desc = "上传点云信息失败，请检查网络"
            )
        }
    }

    /**
     * On failure this returns a partly filled object, so the caller must check both URIs itself.
     */
    private suspend fun collectPointRelated(): pointRelated {
        val pointRelated = pointRelated()
        // The scans file is found by its ScansFileType and the transform file by TransformsFileType;
        // only the first match of each is used.
        val scanFile = otherFiles.firstOrNull { it.fileType is ScansFileType }
        pointRelated.scansTxtUri = scanFile?.remotePath

        if (pointRelated.scansTxtUri.isNullOrEmpty()) {
            proceedFailed(
                logDesc = "scans file not exist",
                desc = "获取点云视点文件失败"
            )
            return pointRelated
        }

        val transFile = otherFiles.firstOrNull { it.fileType is TransformsFileType }
        pointRelated.transformTxtUri = transFile?.remotePath
        // This branch has no early return, but the result is the same because the function returns
        // next.
        if (pointRelated.transformTxtUri.isNullOrEmpty()) {
            proceedFailed(
                logDesc = "trans file not exist",
                desc = "获取点云位姿文件失败"
            )
        }

        return pointRelated
    }

    override suspend fun run() {
        val projectInfo =
            PointCloudDataBase.getInstance().projectInfoDao().findBySpaceCreateTime(
                vrUploadConfig.spaceCreateTime
            )
        // Without project info, nothing is queued and no upload starts.
        if (projectInfo == null) {
            proceedFailed(
                logDesc = "can not find projectInfo",
                desc = "点云信息获取失败"
            )
            return
        }

        // Both files start as PROCESSING with no remote path, so checkFilesAndUpload keeps waiting
        // until each one has left that state.
        otherFiles.add(
            UploadFile(
                projectInfo.transformsLocalPath,
                TransformsFileType(),
                "",
                this.vrUploadConfig.spaceCreateTime,
                UploadState.PROCESSING
            )
        )

        otherFiles.add(
            UploadFile(
                projectInfo.scansLocalPath,
                ScansFileType(),
                "",
                this.vrUploadConfig.spaceCreateTime,
                UploadState.PROCESSING
            )
        )

        uploadFiles()
    }

    override fun onFinished() {
        super.onFinished()
        // Clearing after the base cleanup means no entries from this run stay in the list.
        otherFiles.clear()
    }
}
