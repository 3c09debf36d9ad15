/*
 * Finds the panorama image file for the current point cloud and opens the panorama preview page
 * with that path.
 */
package com.f101.vrlite.biz.capture.view

import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType

// previewPanoramaImage 中启动的协程代码块
class PreviewPanoramaImageContinuation(
    private val fragment: PointCloudPanelFragment
) {
    suspend fun invokeSuspend() {
        // Both casts throw ClassCastException if either view model's state is not the expected
        // type.
        val spaceCreateTime =
            (fragment.captureViewModel.state as CaptureContract.CaptureState).spaceCreateTime
        val pointCloudId =
            (fragment.pointCloudPanelViewModel.state as PointCloudPanelContract.PointCloudPanelState).pointCloud.pointCloudId
        // The path is derived from the space creation time, the point cloud id and the panorama
        // file type.
        val panoPath = fragment.storeService.pointCloudService.getPointCloudPath(
            spaceCreateTime,
            pointCloudId,
            PanoFileType()
        )
        // 打开全景预览页，并传入全景图文件路径
        SmartRouter.buildRoute(fragment.requireContext(), "vrlite://panorama_preview")
            .withParam("file_path", panoPath)
            .open()
    }
}
