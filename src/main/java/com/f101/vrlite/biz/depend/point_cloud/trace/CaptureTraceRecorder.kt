package com.f101.vrlite.biz.depend.point_cloud.trace

import android.os.SystemClock

/**
 * Times the steps of one viewpoint's capture (plan = depth map, create = point cloud, align =
 * pose estimation, snap = odometry snapping): each step keeps its start, its duration and whether
 * it succeeded, in the order they started.
 */
class CaptureTraceRecorder {

    class Step(val name: String, val start: Long) {
        var duration: Long = -1L
        var successful: Boolean? = null
    }

    val steps = LinkedHashMap<String, Step>()

    @Synchronized
    private fun start(name: String) {
        steps[name] = Step(name, SystemClock.elapsedRealtime())
    }

    @Synchronized
    private fun finish(name: String, successful: Boolean) {
        // A finish without its start is ignored.
        val step = steps[name] ?: return
        step.duration = SystemClock.elapsedRealtime() - step.start
        step.successful = successful
    }

    fun startPlan() = start("plan")
    fun finishPlan(successful: Boolean) = finish("plan", successful)
    fun startCreate() = start("create")
    fun finishCreate(successful: Boolean) = finish("create", successful)
    fun startAlign() = start("align")
    fun finishAlign(successful: Boolean) = finish("align", successful)
    fun startSnap() = start("snap")
    fun finishSnap(successful: Boolean) = finish("snap", successful)
    fun startJoin() = start("join")
    fun finishJoin(successful: Boolean) = finish("join", successful)

    /** Whether the viewpoint was placed automatically: both align and snap succeeded. */
    val autoSnapped: Boolean
        get() = steps["align"]?.successful == true && steps["snap"]?.successful == true
}
