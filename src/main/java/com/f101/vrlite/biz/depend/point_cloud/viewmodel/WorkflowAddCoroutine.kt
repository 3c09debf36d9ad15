/*
 * Runs the whole add-a-viewpoint pipeline for one panorama inside a single suspend call and
 * returns the WorkflowAddResult that the caller reports. It first checks the image size against an
 * algorithm that is already set up, or sets one up. It then runs depth estimation, point-cloud
 * generation, preview load and pose estimation, and after that either snapping or a plain odometry
 * add, sending a progress effect to the view model before most stages. Each stage brackets its
 * work with calls on the optional bizTrack entity and on qualityTrackViewModel, which receive
 * numeric failure codes. Some state lives in the view model: the restored flag, the camera frame
 * size and the loaded images, so setup must come before every later stage.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.AsyncHelper
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.ss.android.agilelogger.ALog

/**
 * One instance serves one WorkflowAdd event. It keeps no state of its own and only changes
 * viewModel.restored, reading everything else from the event and the view model.
 */
internal class WorkflowAddCoroutine(
    private val viewModel: AlgorithmWorkflowViewModel,
    private val event: AlgorithmWorkflowEvent.WorkflowAdd
) {

    /**
     * Every path ends in a WorkflowAddResult. A failed step usually returns at once with
     * successful = false and a message for the user, while the quality tracker gets a separate
     * code and text. The calls are suspend calls on the view model and run one after another,
     * because each one uses outputs from the step before it.
     */
    suspend fun run(): AlgorithmWorkflowEffect.WorkflowAddResult {
        // The panorama's pixel size is read before anything else because both branches need it.
        // The restored branch compares it with the stored frame size, and the setup branch passes
        // it to initAlgorithm.
        val (currentWidth, currentHeight) = viewModel.getImageSize(event.panoramaJpgImagePath)
        // Once setup has succeeded (see the assignment below), later adds skip setup and only
        // check the size. For example, if the first add used 8000x4000 and a later one brings a
        // 6000x3000 panorama, the later add returns the camera-mismatch error before any algorithm
        // runs.
        if (viewModel.restored) {
            ALog.d("AlgorithmWorkflowViewModel", "currentWidth:$currentWidth, currentHeight:$currentHeight")
            ALog.d("AlgorithmWorkflowViewModel", "targetWidth:${viewModel.cameraFrameWidth}, currentHeight:$currentHeight")
            // A difference in either dimension alone is enough to reject the panorama.
            if (viewModel.cameraFrameWidth != currentWidth || viewModel.cameraFrameHeight != currentHeight) {
                return AlgorithmWorkflowEffect.WorkflowAddResult(
                    successful = false,
                    errorMessage = "当前点位拍摄使用的相机型号与之前不一致，请更换后继续拍摄"
                )
            }
        } else {
            // InitStart is sent only on the path where the algorithm has not been set up yet.
            viewModel.sendEffect { AlgorithmWorkflowEffect.InitStart }
            val initResult = viewModel.initAlgorithm(
                currentWidth,
                currentHeight,
                event.cameraConfigFilePath
            )
            // If setup fails, restored stays false, so the next WorkflowAdd event tries setup
            // again.
            if (!initResult.successful) {
                return AlgorithmWorkflowEffect.WorkflowAddResult(
                    successful = false,
                    errorMessage = "算法模块初始化失败"
                )
            }
            // This is set only after setup succeeds, which moves all later events onto the
            // size-check branch.
            viewModel.restored = true
        }
        // bizTrack is nullable and every call on it uses ?., so without it only the business
        // tracking is skipped. The quality tracking calls still run.
        val piwigoWebBizTrackEntity = event.bizTrack
        //执行深度图算法
        viewModel.sendEffect { AlgorithmWorkflowEffect.PanoDepthStart }
        piwigoWebBizTrackEntity?.startPlan()
        viewModel.qualityTrackViewModel.startDeepImage()
        // The panorama is loaded before the try block, and the finally block below is what
        // releases it.
        val panoramaImageInfo = viewModel.loadPanoramaImage(event.panoramaJpgImagePath)
        val algorithmResult =
            viewModel.panoDepthEstimateDepth(
                panoramaImageInfo,
                event.depthImagePath
            )
        // The depth info is taken out before the success check so that the finally block can
        // release it even when depth estimation failed.
        val depthImageInfo = algorithmResult.depthImageInfo
        try {
            if (!algorithmResult.successful) {
                piwigoWebBizTrackEntity?.finishPlan(false)
                // The quality codes are 200 for depth, 300 and 301 for generating and loading the
                // point cloud, 400 and 401 for pose estimation and its removal, 500 for non-fatal
                // snapping, 501 to 503 for the post-snap updates, and 504 to 505 for the plain-add
                // path.
                viewModel.qualityTrackViewModel.onDeepImageFailed(200,"深度图生成失败")
                return AlgorithmWorkflowEffect.WorkflowAddResult(
                    successful = false,
                    errorMessage = "深度图生成失败"
                )
            } else {
                piwigoWebBizTrackEntity?.finishPlan(true)
                viewModel.qualityTrackViewModel.onDeepImageSuccess()
            }

            viewModel.sendEffect { AlgorithmWorkflowEffect.OdometryGenerateStart }
            piwigoWebBizTrackEntity?.startCreate()
            viewModel.qualityTrackViewModel.startPointCloud()
            // This writes both the full PLY and the preview PLY. Successful results return only
            // the preview path.
            val odometryResult = viewModel.odometryGenerate(
                panoramaImageInfo,
                depthImageInfo,
                event.plyFilePath,
                event.previewPlyFilePath
            )
            // Generation success records nothing on bizTrack. The create bracket opened by
            // startCreate stays open until the load step closes it with true or false.
            if (!odometryResult.successful) {
                piwigoWebBizTrackEntity?.finishCreate(false)
                viewModel.qualityTrackViewModel.onPointCloudFailed(300,"点云生成失败")
                return AlgorithmWorkflowEffect.WorkflowAddResult(
                    successful = false,
                    errorMessage = "点云生成失败"
                )
            } else {
                viewModel.qualityTrackViewModel.onPointCloudSuccess()
            }

            //对刚生成的点云进行预览加载
            viewModel.sendEffect { AlgorithmWorkflowEffect.OdometryLoadStart }
            viewModel.qualityTrackViewModel.startPointCloudLoad()
            // The full PLY, not the preview, is loaded into the odometry under the event's point
            // cloud and floor ids.
            val addPointCloudResult = viewModel.odometryLoad(
                event.plyFilePath, event.pointCloudId, event.floorId
            )

            // The user gets the generic add-failed text here, while the quality tracker gets code
            // 301 with a load-specific message.
            if (!addPointCloudResult.successful) {
                piwigoWebBizTrackEntity?.finishCreate(false)
                viewModel.qualityTrackViewModel.onPointCloudLoadFailed(301,"点云加载失败")
                return AlgorithmWorkflowEffect.WorkflowAddResult(
                    successful = false,
                    errorMessage = "添加点位失败"
                )
            }
            piwigoWebBizTrackEntity?.finishCreate(true)
            viewModel.qualityTrackViewModel.onPointCloudLoadSuccess()

            //执行估计
            viewModel.sendEffect { AlgorithmWorkflowEffect.PoseEstimationAddEstimateStart }
            piwigoWebBizTrackEntity?.startAlign()
            //开始自动对齐
            viewModel.qualityTrackViewModel.startInitPosition()
            // The pose estimate uses the feature file and both images. Its transform array feeds
            // either the snapping step or the plain-add path below.
            val poseEstimationAddResult = viewModel.poseEstimationAddEstimate(
                event.pointCloudId,
                event.floorId,
                panoramaImageInfo,
                depthImageInfo,
                event.featureFilePath
            )
            // The alignment outcome is recorded on bizTrack before the branch, so both branches
            // close that bracket.
            piwigoWebBizTrackEntity?.finishAlign(poseEstimationAddResult.successful)

            // If the pose is found, the code tries to snap. If not, the point cloud is removed
            // from pose estimation and the result is still successful, but not aligned.
            if (poseEstimationAddResult.successful) {
                viewModel.qualityTrackViewModel.onInitPositionSuccess()
                //位姿估计成功
                viewModel.sendEffect { AlgorithmWorkflowEffect.OdometryAddEstimateStart }
                //开始吸附
                piwigoWebBizTrackEntity?.startSnap()
                viewModel.qualityTrackViewModel.startAdsorption()
                // Snapping starts from the pose-estimation transform and returns its own transform
                // and an originalState.
                val odometryAddResult = viewModel.odometryAddEstimate(
                    event.pointCloudId,
                    poseEstimationAddResult.outTransformArray
                )
                piwigoWebBizTrackEntity?.finishSnap(odometryAddResult.successful)

                // After a successful snap, the snapped transform is used for setPoseElapsed, for
                // the point-cloud pose and for the pose-estimation pose, and originalState goes to
                // the odometry state update. These three updates run in order, and a failure at
                // any one of them returns at once.
                if (odometryAddResult.successful) {
                    //算法吸附成功
                    viewModel.setPoseElapsed(
                        odometryAddResult.outTransformArray,
                        event.floorId
                    )

                    //点云位姿更新
                    val updatePointCloudPoseResult = viewModel.odometryUpdatePointCloudPose(
                        event.pointCloudId,
                        odometryAddResult.outTransformArray
                    )
                    // If this fails, the setPoseElapsed call above is not undone.
                    if(!updatePointCloudPoseResult.successful){
                        viewModel.qualityTrackViewModel.onAdsorptionFailed(501,"OdometryUpdatePointCloudPoseFail")
                        return AlgorithmWorkflowEffect.WorkflowAddResult(
                            successful = false,
                            errorMessage = "添加点位失败"
                        )
                    }
                    //估计算法位姿更新
                    val updatePoseResult =
                        viewModel.poseEstimationUpdatePose(
                            event.pointCloudId,
                            odometryAddResult.outTransformArray
                        )
                    // A failure here leaves the point-cloud pose update above in place.
                    if(!updatePoseResult.successful){
                        viewModel.qualityTrackViewModel.onAdsorptionFailed(502,"PoseEstimationUpdatePoseFail")
                        return AlgorithmWorkflowEffect.WorkflowAddResult(
                            successful = false,
                            errorMessage = "添加点位失败"
                        )
                    }
                    //吸附算法状态更新
                    val updateOdometryStateResult = viewModel.poseEstimationUpdateOdometryState(
                        event.pointCloudId,
                        odometryAddResult.originalState
                    )
                    if(!updateOdometryStateResult.successful){
                        viewModel.qualityTrackViewModel.onAdsorptionFailed(503,"PoseEstimationUpdateOdometryStateFail")
                        return AlgorithmWorkflowEffect.WorkflowAddResult(
                            successful = false,
                            errorMessage = "添加点位失败"
                        )
                    }
                    // The translation and rotation in the result both come from the same snapped
                    // transform array.
                    viewModel.qualityTrackViewModel.onAdsorptionSuccess()
                    return AlgorithmWorkflowEffect.WorkflowAddResult(
                        successful = true,
                        alignSuccessful = true,
                        pointCloudId = event.pointCloudId,
                        floorId = event.floorId,
                        previewPlyFilePath = event.previewPlyFilePath,
                        outTranslation = viewModel.toPosition(odometryAddResult.outTransformArray),
                        outRotation = viewModel.toRotation(odometryAddResult.outTransformArray)
                    )
                } else {
                    //算法吸附失败
                    viewModel.qualityTrackViewModel.onAdsorptionNonFatalFailed(500,"吸附对齐失败")
                    // Snapping failure is non-fatal. This path places the point cloud with the
                    // unsnapped pose-estimation transform.
                    viewModel.setPoseElapsed(
                        poseEstimationAddResult.outTransformArray,
                        event.floorId
                    )
                    //添加点云
                    val odometryAddCloudResult = viewModel.odometryAdd(
                        event.pointCloudId,
                        poseEstimationAddResult.outTransformArray
                    )
                    // The odometry state is updated only when the plain add succeeded, because its
                    // originalState is needed.
                    if (odometryAddCloudResult.successful) {
                        //算法添加点云成功
                        val updateOdometryStateResult = viewModel.poseEstimationUpdateOdometryState(
                            event.pointCloudId,
                            odometryAddCloudResult.originalState
                        )
                        if(!updateOdometryStateResult.successful){
                            // Here and in the 504 case, the quality tracker gets failViewpoint
                            // instead of an adsorption callback.
                            viewModel.qualityTrackViewModel.failViewpoint(505,"PoseEstimationUpdateOdometryStateFail")
                            return AlgorithmWorkflowEffect.WorkflowAddResult(
                                successful = false,
                                errorMessage = "添加点位失败"
                            )
                        }
                        // This path also reports alignSuccessful = true, with the translation and
                        // rotation taken from the pose-estimation transform instead of the snapped
                        // one.
                        viewModel.qualityTrackViewModel.endOnlyLock()
                        return AlgorithmWorkflowEffect.WorkflowAddResult(
                            successful = true,
                            alignSuccessful = true,
                            pointCloudId = event.pointCloudId,
                            floorId = event.floorId,
                            previewPlyFilePath = event.previewPlyFilePath,
                            outTranslation = viewModel.toPosition(poseEstimationAddResult.outTransformArray),
                            outRotation = viewModel.toRotation(poseEstimationAddResult.outTransformArray)
                        )
                    } else {
                        //算法添加点云失败
                        viewModel.qualityTrackViewModel.failViewpoint(504,"OdometryAddPointCloudFail")
                        // No pose-estimation entry is removed on this failure. Only the status is
                        // reported.
                        return AlgorithmWorkflowEffect.WorkflowAddResult(
                            successful = false,
                            errorMessage = "添加点位失败"
                        )
                    }
                }
            } else {
                //位姿估计失败
                viewModel.qualityTrackViewModel.onInitPositionFailed(400,"位姿估计失败")
                // Pose estimation failed, so the point cloud's entry is taken out of pose
                // estimation. The point cloud that odometryLoad loaded is not unloaded.
                val poseEstimationRemoveResult =
                    viewModel.poseEstimationRemove(event.pointCloudId)
                if (!poseEstimationRemoveResult.successful) {

                    viewModel.qualityTrackViewModel.failViewpoint(401,"PoseEstimationRemoveFail")
                    //算法移除估计图像失败
                    return AlgorithmWorkflowEffect.WorkflowAddResult(
                        successful = false,
                        errorMessage = "添加点位失败"
                    )
                } else {
                    // The result leaves out outTranslation and outRotation, so those fields keep
                    // whatever defaults WorkflowAddResult gives them.
                    viewModel.qualityTrackViewModel.endNotLock()
                    //算法移除估计图像成功
                    return AlgorithmWorkflowEffect.WorkflowAddResult(
                        successful = true,
                        alignSuccessful = false,
                        pointCloudId = event.pointCloudId,
                        floorId = event.floorId,
                        previewPlyFilePath = event.previewPlyFilePath
                    )
                }
            }
        } finally {
            // Runs on every exit from the try block, success or failure, so the background steps
            // always get the depth and panorama info. Returns before depth estimation never reach
            // this. The launch is not awaited, so the result below can return before those steps
            // finish.
            // The depth map is kept on disk (a later lock reads it back), then both images are released.
            if (algorithmResult.successful) viewModel.savePanoDepthImage(depthImageInfo)
            // savePanoDepthImage runs on the calling coroutine before this launch, so releasing
            // the depth image cannot start before the save has finished.
            AsyncHelper.launch(viewModel.viewModelScope, block = {
                viewModel.releaseDepthImage(depthImageInfo)
                viewModel.releasePanoramaImage(panoramaImageInfo)
            })
        }
    }
}
