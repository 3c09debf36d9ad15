/*
 * Saved state of a point cloud, whose locked flag restoreCoroutine passes on.
 */
package com.f101.vrlite.biz.capture.bean

data class PersistentPointCloudState(
    val locked: Boolean
)
