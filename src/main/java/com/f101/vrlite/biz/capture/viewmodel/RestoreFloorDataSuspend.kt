/*
 * Rebuilds the floor map from the capture state's point clouds, grouping a copy of each cloud
 * under its floor number. It then sends the floor view the previous and current floor groups, and
 * fits its orthographic bounds to the current floor. Those bounds are the min and max x and z
 * translations of the current floor's clouds, each padded by 3 units. A missing or empty current
 * floor sends no fit event.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup
import com.ss.android.agilelogger.ALog
import kotlin.math.max
import kotlin.math.min

suspend fun FloorAlignmentViewModel.restoreFloorData(){
    // Cleared first so that repeated calls rebuild the map from scratch instead of appending
    // duplicate clouds.
    floorMap.clear()

    val pointCloudBeanList = (captureViewModel.state as CaptureContract.CaptureState).pointCloudBeanList
    pointCloudBeanList.forEach {
        // putIfAbsent keeps one group per floor, so the lookup below always finds a group.
        floorMap.putIfAbsent(it.floor, FloorGroup())
        floorMap[it.floor]?.let { pointCloudGroup ->
            pointCloudGroup.floorNumber = it.floor

            // The pose and point data are assigned from the captured cloud after the copy, so the new
            // entry always matches the source for them.
            val newPt = it.vrLitePointCloud.withPointCloudId(it.vrLitePointCloud.pointCloudId)
            newPt.translation = it.vrLitePointCloud.translation
            newPt.rotation = it.vrLitePointCloud.rotation
            newPt.pointData = it.vrLitePointCloud.pointData
            ALog.d("test-math", "restore pointCloudBean: ${it.vrLitePointCloud}")
            ALog.d("test-math", "restore new pt: ${newPt}")
            pointCloudGroup.pointClouds.add(newPt)
        }
    }

    // Either floor may be absent from the map, so InitState can receive null groups.
    floorViewViewModel.sendEvent(
        FloorViewContract.FloorViewEvent.InitState(
            floorMap[previousFloorId((captureViewModel.state as CaptureContract.CaptureState).floor)],
            floorMap[(captureViewModel.state as CaptureContract.CaptureState).floor]))

    // 通知 FloorViewModel缩放到合适的视框
    floorMap[(captureViewModel.state as CaptureContract.CaptureState).floor]?.let { floor ->

        if (floor.pointClouds.isEmpty()) return@let

        var minX = floor.pointClouds.first().translation.x
        floor.pointClouds.forEach {
            minX = min(minX, it.translation.x)
        }
        // Example: clouds at x 1 and 4 give horizontal bounds of -2 to 7.
        minX -= 3f

        var maxX = floor.pointClouds.first().translation.x
        floor.pointClouds.forEach {
            maxX = max(maxX, it.translation.x)
        }
        maxX += 3f

        var minZ = floor.pointClouds.first().translation.z
        floor.pointClouds.forEach {
            minZ = min(minZ, it.translation.z)
        }
        minZ -= 3f

        var maxZ = floor.pointClouds.first().translation.z
        floor.pointClouds.forEach {
            maxZ = max(maxZ, it.translation.z)
        }
        maxZ += 3f

        floorViewViewModel.sendEvent(
            FloorViewContract.FloorViewEvent.ProjectionScaleOrthographicBoundSizeToFit(
            minX, maxX, minZ, maxZ))
    }
}
