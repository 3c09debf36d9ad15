/*
 * Watches floor-alignment effects and, only on FloorFragmentQuit, tears down the multi-floor
 * fragment and hides its container and toolbar; other effects are ignored.
 */
package com.f101.vrlite.biz.capture.view

import android.view.View
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract

// initAlignmentViewModel 中启动的协程代码块
class FloorAlignmentEffectCollector(
    private val activity: CaptureActivity
) {
    suspend fun collect() {
        activity.floorAlignmentViewModel.effectSharedFlow.collect { effect ->
            // Saved or cancelled, the floor view closes: its fragment, container and toolbar go.
            if (effect is FloorAlignmentContract.FloorAlignmentEffect.FloorFragmentQuit) {
                // If no fragment is attached, the removal is skipped but both views are still
                // hidden.
                activity.supportFragmentManager.findFragmentById(R.id.fcv_multi_floor)?.let {
                    // commit() schedules the removal asynchronously, so the fragment may still be
                    // attached briefly after this line.
                    activity.supportFragmentManager.beginTransaction().remove(it).commit()
                }
                activity.findViewById<View>(R.id.fcv_multi_floor)?.visibility = View.GONE
                activity.findViewById<View>(R.id.ll_multi_floor_toolbar)?.visibility = View.GONE
            }
        }
    }
}
