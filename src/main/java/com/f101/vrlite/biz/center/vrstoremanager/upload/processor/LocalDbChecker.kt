/*
 * Checks that a space's local database records and files are complete before its upload moves on
 * to remote sync. run calls the checks in a fixed order, each keyed by config.spaceCreateTime:
 * project record and directories, then floor continuity, then point-cloud records and scene files,
 * and finally launchProcess. The point-cloud check also rebuilds the project's scans and
 * transforms files from each point cloud's stored transform floats. Each problem is reported
 * through proceedFailed with a log message and a user-facing description.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.TransformsFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrFileIo
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LocalDbChecker constructor(private val config: VRUploadConfig) : BaseUploadProcessor(config) {
    /**
     * This processor runs from the local database step and hands over to remote space sync.
     */
    override val startState: UploadStep
        get() = UploadStep.LOCAL_DB

    override val endState: UploadStep
        get() = UploadStep.REMOTE_SPACE_SYNC

    /**
     * Verifies three things in turn: the project record, the space directory and the camera
     * parameters file.
     */
    private suspend fun checkProjectLegal() {
        val project =
            PointCloudDataBase.getInstance().projectInfoDao().findBySpaceCreateTime(config.spaceCreateTime)
        if (project == null) {
            proceedFailed(
                logDesc = "project not exist",
                desc = "空间数据获取失败"
            )
            ALog.i(tag, "local db checkProjectLegal success")
            return
        }
        // The space directory path comes from spaceCreateTime, not from the project record.
        if (!FileUtils.isDirectory(VrSpacePaths.instance.spaceDir(config.spaceCreateTime))) {
            proceedFailed(
                logDesc = "project local file not exist",
                desc = "点云本地文件不存在"
            )
        }
        if (!FileUtils.isFile(project.cameraParamsStorePath)) {
            proceedFailed(
                logDesc = "project camera params file not exist",
                desc = "点云相机参数文件不存在"
            )
        }
        ALog.i(tag, "local db checkProjectLegal success")
    }

    /**
     * Requires a record holding both project info and a non-empty point-cloud list, then exports
     * the project files and checks each scene's files.
     */
    private suspend fun checkPointCloudsLegal() {
        val info =
            PointCloudDataBase.getInstance().vrDao().findById(config.spaceCreateTime)
        if (info?.projectInfo == null || info.pointCloudList.isNullOrEmpty()) {
            proceedFailed(
                logDesc = "point cloud db not exist",
                desc = "点云数据获取失败"
            )
        }
        val projectInfo = info!!.projectInfo!!
        val pointCloudList = info.pointCloudList!!
        // 将点云数据导出为相应的scans和transforms文件
        exportPointCloudFiles(projectInfo, pointCloudList)
        // The export above runs before any scene directory or file is checked.
        for (pointCloud in pointCloudList) {
            val pointCloudDir = VrSpacePaths.instance.sceneDir(config.spaceCreateTime, pointCloud.pointCloudId)
            if (!FileUtils.isDirectory(pointCloudDir)) {
                proceedFailed(
                    logDesc = "point cloud not exist", desc = "点云本地文件不存在"
                )
            }
            for (step in uploadSteps) {
                // The path is plain string concatenation, with no separator added between
                // directory and relativePath.
                if (!FileUtils.isFile("$pointCloudDir${step.relativePath}")) {
                    proceedFailed(logDesc = "${step.fileName} not exist", desc = "${step.fileName}文件不存在")
                }
            }
            val spaceDir = VrSpacePaths.instance.spaceDir(config.spaceCreateTime)

        }

        ALog.i(tag, "local db checkPointCloudsLegal success")
    }

    /**
     * For example, 3 gives "F3", -2 gives "B2" and 0 gives "0".
     */
    private fun formatFloor(value: Long): String {
        return when {
            value > 0 -> "F$value"
            value < 0 -> "B${abs(value)}"
            else -> "$value"
        }
    }

    /**
     * Overwrites the project's scans and transforms files; both begin with the point-cloud count,
     * and their entries follow the same sorted order.
     */
    private fun exportPointCloudFiles(projectInfo: ProjectInfo, pointCloudList: List<PointCloud>) {
        val resultList = ArrayList<FloatArray>()
        // Entries are sorted by spaceCreateTime, then pointCloudId, so the scan indices and
        // transform rows line up.
        val groupedList = pointCloudList.sortedWith(compareBy({ it.spaceCreateTime }, { it.pointCloudId }))
        val projectScansFilePath = projectInfo.scansLocalPath
        val projectTransformFilePath = projectInfo.transformsLocalPath
        // Any existing files are removed so stale content never mixes with the new export.
        if (FileUtils.isFile(projectScansFilePath)) {
            FileUtils.deleteRecursively(projectScansFilePath)
        }
        if (FileUtils.isFile(projectTransformFilePath)) {
            FileUtils.deleteRecursively(projectTransformFilePath)
        }
        val scansFileOutputStream = OutputStreamWriter(
            FileOutputStream(projectScansFilePath), StandardCharsets.UTF_8
        )
        try {
            val transformFileOutputStream = OutputStreamWriter(
                FileOutputStream(projectTransformFilePath), StandardCharsets.UTF_8
            )
            try {
                scansFileOutputStream.write("${groupedList.size}\n")
                transformFileOutputStream.write("${groupedList.size}\n")
                for ((index, pointCloud) in groupedList.withIndex()) {
                    val transformArray = VrFileIo.instance.readFloats(pointCloud.transformLocalPath)
                    resultList.add(transformArray)
                    // Scan names are one-based in sorted order: pointCloudId "a" at index 0 is
                    // written as "a_1".
                    scansFileOutputStream.write("${pointCloud.pointCloudId}_${index + 1}\n")
                }
                scansFileOutputStream.flush()
                scansFileOutputStream.close()
                for (transformArray in resultList) {
                    // Each array is split into rows of four values, each followed by a space; 16
                    // floats give 4 rows, and a remainder past a multiple of four is not written.
                    for (i in 0 until (transformArray.size / 4)) {
                        val line = StringBuilder()
                        for (j in 0 until 4) {
                            line.append("${transformArray[i * 4 + j]} ")
                        }
                        transformFileOutputStream.write("$line\n")
                    }
                }
                transformFileOutputStream.flush()
            } finally {
                transformFileOutputStream.close()
            }
        } finally {
            scansFileOutputStream.close()
        }

    }

    /**
     * Fails when floors are missing between the recorded ones, counting from floor 1; there is no
     * floor 0.
     */
    private suspend fun checkFloorsLegal() {
        val floors = PointCloudDataBase.getInstance().pointCloudDao().getFloors(config.spaceCreateTime)
        val illegalFloors = ArrayList<Long>()
        var isCheckAble = true
        // An empty floor list passes without any check.
        if (floors.isEmpty()) {
            return
        } else if (!floors.contains(1L)) {
            val fillFloors = (min(1L, floors.min()!!)..max(1L, floors.max()!!)).filter { floor ->
                floor != 0L && !floors.contains(floor)
            }
            illegalFloors.addAll(fillFloors)
            isCheckAble = false
        }
        // Range 2 means three floors are expected; crossing ground adds one because 0 is skipped.
        val floorRange = floors.max()!! - floors.min()!!
        val isCrossGroundFloor = floors.max()!! > 0 && floors.min()!! < 0
        val illegalFloorRange = if (isCrossGroundFloor) 1 else 0
        // For example, [-1,1,2] has range 3 against 3 floors plus 1, so it passes, while [1,3] has
        // range 2 against 2, so floor 2 is reported.
        if (floors.contains(1L) && floorRange >= floors.size + illegalFloorRange) {
            val fillFloors = (floors.min()!!..floors.max()!!).filter { floor ->
                floor != 0L && !floors.contains(floor)
            }
            illegalFloors.addAll(fillFloors)
            isCheckAble = false
        }
        // The description joins the empty floors as labels, such as "F2,B1", before the fixed
        // message.
        if (!isCheckAble) {
            var illegalFloorsStr = ""
            for (i in illegalFloors.indices) {
                if (i != 0) {
                    illegalFloorsStr += ","
                }
                illegalFloorsStr += formatFloor(illegalFloors[i])
            }
            illegalFloorsStr += "楼层为空楼层，需要该楼层补拍点位"
            proceedFailed(
                logDesc = "illegal floor state",
                desc = illegalFloorsStr
            )
        }
    }


    /**
     * The checks run in this order, and launchProcess is called only after all three.
     */
    override suspend fun run() {
        super.run()
        checkProjectLegal()
        checkFloorsLegal()
        checkPointCloudsLegal()
        launchProcess()
    }

    companion object {
        /**
         * These are the files each scene directory must contain, found by each type's
         * relativePath.
         */
        private val uploadSteps = listOf(
            PanoFileType(),
            PlyFileType(),
            DepthFileType(),
            TransformsFileType(),
        )
    }
}
