/*
 * Saved pose of a point cloud, with a translation and a rotation on three axes each.
 */
package com.f101.vrlite.biz.capture.bean

data class PersistentPointCloudPose(
    val translationX: Float,
    val translationY: Float,
    val translationZ: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float
)
