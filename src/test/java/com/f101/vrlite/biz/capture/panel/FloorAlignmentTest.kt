package com.f101.vrlite.biz.capture.panel

import com.f101.vrlite.biz.capture.openCapturePage
import com.f101.vrlite.biz.capture.storePoint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract.FloorAlignmentEffect
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.FloorAlignmentViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyPreviewFileType
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract.PointCloudEvent
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.common.services.ServiceLocator
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.DataOutputStream
import java.io.File

/** The capture page's floor view: two floors aligned, another floor picked with the selector, saved or cancelled. */
@RunWith(RobolectricTestRunner::class)
class FloorAlignmentTest {
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)
    private lateinit var page: CaptureActivity
    private val vms get() = ViewModelProvider(page)
    private val capture get() = vms[CaptureViewModel::class.java]
    private val events = mutableListOf<Any>() // capture, point-cloud and algorithm events, alignment effects
    private val handle get() = page.findViewById<FloorPointCloudEditingViewContainer>(R.id.fec_container)?.editingView

    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null) // the next test opens its own

    /** A project with one point on floor 1 (x 0) and one on floor 2 (x 4), shown on floor 2 with the floor view open. */
    private fun openFloorView(space: Long) {
        PointCloudDataBase.setInstance(null)
        runBlocking {
            store.spaceService.createSpace(space, "house")
            for (id in 1L..2L) {
                storePoint(space, id, id, false, Float3(4f * (id - 1), 0f, 0f))
                DataOutputStream(File(store.pointCloudService.getPointCloudPath(space, id, PlyPreviewFileType())).outputStream())
                    .use { it.writeInt(255); it.writeInt(1); it.writeInt(1); repeat(3) { _ -> it.writeFloat(0f) }; it.write(byteArrayOf(1, 1, 1)) }
            }
        }
        page = openCapturePage(space, "house", "&project_status=SHOOTING")
        waitFor { CaptureActivity.getRestoreViewModel(page).state.restoreStage == RestoreContract.RestoreStage.SUCCESS }
        listOf(capture, vms[PointCloudViewModel::class.java], vms[AlgorithmWorkflowViewModel::class.java])
            .forEach { vm -> vm.viewModelScope.launch { vm.eventFlow.collect { events += it } } }
        vms[FloorAlignmentViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.effectSharedFlow.collect { events += it } } }
        val selector = FloorSelectorView.getListener(page.findViewById(R.id.btn_change_floor))
        selector.shouldSelectFloor(selector.floors.single { it.floorId == 2L })
        waitFor { (capture.state as CaptureContract.CaptureState).floor == 2L }
        events.clear()
        selector.onAlignClick()
        waitFor { handle != null }
    }

    @Test
    fun alignTwoFloorsThenSaveOrCancel() {
        openFloorView(4500L)
        val upper = (capture.state as CaptureContract.CaptureState).pointCloudBeanList.single { it.floor == 2L }.vrLitePointCloud
        // The floor view opens on the capture's floor (2) over the floor below, with its handle.
        assertEquals("2F", handle!!.findViewById<TextView>(R.id.tv_floor_editing_label).text.toString())
        val shown = { ViewModelProvider(page.supportFragmentManager.findFragmentById(R.id.fcv_multi_floor)!!)[FloorViewViewModel::class.java].state.system.batches.keys }
        assertEquals(setOf(1L, 2L), shown())

        // Align: floor 2's centre goes onto floor 1's.
        page.findViewById<View>(R.id.fbt_alignment).performClick()
        val aligned = handle!!.floor.pointClouds.single() // the floor view's copy of the cloud
        waitFor { aligned.translation.x != 4f }
        assertEquals(0f, aligned.translation.x, 1e-3f)
        assertEquals(4f, upper.translation.x, 1e-3f) // the capture's cloud moves only on save

        // The selector lists the floors that hold points; picking floor 1 switches the view to it.
        val selector = FloorSelectorView.getListener(page.findViewById(R.id.btn_floor_change_floor))
        assertEquals(listOf(1L, 2L), selector.floors.filter { it.enable }.map { it.floorId })
        assertTrue(selector.shouldSelectFloor(selector.floors.single { it.floorId == 1L }))
        waitFor { handle?.floor?.floorNumber == 1L }
        assertEquals(setOf(1L), shown()) // floor 1 has no floor below: it shows alone

        // Save (完成): the aligned poses go to the top view, the algorithm and the store; the view closes.
        page.findViewById<View>(R.id.tv_multi_floor_finish).performClick()
        waitFor { page.supportFragmentManager.findFragmentById(R.id.fcv_multi_floor) == null
            && File(store.spaceService.getSpacePath(4500L) + "2/transforms.txt").isFile }
        assertEquals(listOf(FloorAlignmentEffect.FloorFragmentQuit(true)), events.filterIsInstance<FloorAlignmentEffect>())
        assertTrue(events.any { it is PointCloudEvent.PointCloudUpdatePose && it.pointCloud === upper })
        assertEquals(0f, upper.translation.x, 1e-3f)
        val viewport = events.filterIsInstance<AlgorithmWorkflowEvent.WorkflowUpdateViewportPose>().single()
        assertEquals(setOf(1L, 2L), viewport.idPoseMap.keys)

        // Cancel (取消, then 取消 in the alert): the view closes and nothing more is saved.
        FloorSelectorView.getListener(page.findViewById(R.id.btn_change_floor)).onAlignClick()
        waitFor { handle != null }
        page.findViewById<View>(R.id.tv_multi_floor_cancel).performClick()
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(buttons, "取消", View.FIND_VIEWS_WITH_TEXT)
        buttons.single { (it as TextView).text == "取消" }.performClick()
        waitFor { events.filterIsInstance<FloorAlignmentEffect>().size == 2 }
        assertEquals(FloorAlignmentEffect.FloorFragmentQuit(false), events.filterIsInstance<FloorAlignmentEffect>()[1])
        assertEquals(1, events.count { it is AlgorithmWorkflowEvent.WorkflowUpdateViewportPose })
    }

    /** A floor without points is refused with a toast; a floor never shown switches nothing. */
    @Test
    fun floorsWithoutPointsAreNotSelected() {
        openFloorView(4501L)
        val selector = FloorSelectorView.getListener(page.findViewById(R.id.btn_floor_change_floor))
        selector.shouldSelectFloor(selector.floors.single { it.floorId == 3L })
        waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.toast_tv_text)?.text == "暂不支持跨层拍摄" }
        selector.shouldSelectFloor(selector.floors.single { it.floorId == 3L }.apply { enable = true })
        waitFor { true }
        assertTrue(events.none { it is CaptureContract.CaptureEvent.SwitchingFloor })
    }
}

/** Runs the main looper (and waits for background work) until [done] holds. */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    check(done()) { "timed out" }
}
