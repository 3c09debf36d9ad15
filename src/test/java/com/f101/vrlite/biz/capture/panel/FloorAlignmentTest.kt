package com.f101.vrlite.biz.capture.panel

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.bean.FloorViewBean
import com.f101.vrlite.biz.capture.bean.PointCloudBean
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract.FloorAlignmentEffect
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract.FloorAlignmentEvent
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.view.floor.FloorViewFragment
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.FloorAlignmentViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract.PointCloudEvent
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.common.services.ServiceLocator
import dev.romainguy.kotlin.math.Float3
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import androidx.lifecycle.viewModelScope

/** The floor view: two floors aligned, another floor picked with the selector, saved or cancelled. */
@RunWith(RobolectricTestRunner::class)
class FloorAlignmentTest {
    private val space = 4300L
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)

    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null) // the next test opens its own

    private fun cloud(id: Long, x: Float) = PointCloud(id).apply {
        translation = Float3(x, 0f, 0f)
        pointData = com.f101.renderengine.model.PointCloud(mutableListOf(0f, 0f, 0f), mutableListOf(1f, 1f, 1f, 1f))
    }

    @Test
    fun alignTwoFloorsThenSaveOrCancel() {
        PointCloudDataBase.setInstance(null)
        runBlocking {
            store.spaceService.renameSpace(space, "house")
            store.pointCloudService.setFloor(space, 1L, 1L) // the store's "add point cloud"
            store.pointCloudService.setFloor(space, 2L, 2L)
        }
        val lower = cloud(1L, 0f)
        val upper = cloud(2L, 4f)
        val page = Robolectric.buildActivity(PanelHost::class.java).setup().get()
        val vms = ViewModelProvider(page)
        vms[CaptureViewModel::class.java].setState { CaptureContract.CaptureState(
            space, "house", "", SpaceWorkStatus.SHOOTING, false, 2L,
            mutableListOf(PointCloudBean(lower, 1L), PointCloudBean(upper, 2L))) }
        vms[AlgorithmWorkflowViewModel::class.java].initQualityTrackViewModel(CameraViewModel())
        val alignment = vms[FloorAlignmentViewModel::class.java]
        val effects = mutableListOf<FloorAlignmentEffect>()
        alignment.viewModelScope.launch { alignment.effectSharedFlow.collect { effects += it } }
        val poses = mutableListOf<Any>()
        vms[PointCloudViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.eventFlow.collect { poses += it } } }
        vms[AlgorithmWorkflowViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.eventFlow.collect { poses += it } } }

        // The floor view opens on the capture's floor (2) over the floor below, with its handle.
        page.host(FloorViewFragment())
        val handle = { page.findViewById<FloorPointCloudEditingViewContainer>(R.id.fec_container).editingView }
        waitFor { handle() != null }
        assertEquals("2F", handle()!!.findViewById<TextView>(R.id.tv_floor_editing_label).text.toString())

        // Align: floor 2's centre goes onto floor 1's.
        page.findViewById<android.view.View>(R.id.fbt_alignment).performClick()
        val aligned = handle()!!.floor.pointClouds.single() // the floor view's copy of the cloud
        waitFor { aligned.translation.x != 4f }
        assertEquals(0f, aligned.translation.x, 1e-3f)
        assertEquals(4f, upper.translation.x, 1e-3f) // the capture's cloud moves only on save

        // The selector lists the floors that hold points; picking floor 1 switches the view to it.
        val selector = FloorSelectorView.getListener(page.findViewById(R.id.btn_floor_change_floor))
        assertEquals(listOf(1L, 2L), selector.floors.filter { it.enable }.map { it.floorId })
        assertTrue(selector.shouldSelectFloor(FloorViewBean(1L, "F1", true, false)))
        waitFor { handle()?.floor?.floorNumber == 1L }

        // Save: the aligned poses go to the top view, the algorithm and the store; the view closes.
        alignment.sendEvent(FloorAlignmentEvent.FloorQuit(true))
        waitFor { effects.isNotEmpty() && File(store.spaceService.getSpacePath(space) + "2/transforms.txt").isFile }
        assertEquals(FloorAlignmentEffect.FloorFragmentQuit(true), effects.single())
        assertTrue(poses.any { it is PointCloudEvent.PointCloudUpdatePose && it.pointCloud === upper })
        assertEquals(0f, upper.translation.x, 1e-3f)
        val viewport = poses.filterIsInstance<AlgorithmWorkflowEvent.WorkflowUpdateViewportPose>().single()
        assertEquals(setOf(1L, 2L), viewport.idPoseMap.keys)

        // Cancel: the view closes and nothing more is saved.
        alignment.sendEvent(FloorAlignmentEvent.FloorQuit(false))
        waitFor { effects.size == 2 }
        assertEquals(FloorAlignmentEffect.FloorFragmentQuit(false), effects[1])
        assertEquals(1, poses.count { it is AlgorithmWorkflowEvent.WorkflowUpdateViewportPose })
    }

    /** A floor without points is refused with a toast; a floor never shown switches nothing. */
    @Test
    fun floorsWithoutPointsAreNotSelected() {
        val page = Robolectric.buildActivity(PanelHost::class.java).setup().get()
        val vms = ViewModelProvider(page)
        val alignment = vms[FloorAlignmentViewModel::class.java]
        val capture = vms[CaptureViewModel::class.java]
        alignment.sendEvent(FloorAlignmentEvent.BindViewModel(capture, vms[com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel::class.java],
            vms[PointCloudViewModel::class.java], vms[AlgorithmWorkflowViewModel::class.java],
            vms[com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel::class.java]))
        val actions = mutableListOf<Any>()
        alignment.viewModelScope.launch { alignment.actionFlow.collect { actions += it } }
        val switches = mutableListOf<Any>()
        capture.viewModelScope.launch { capture.eventFlow.collect { switches += it } }
        alignment.sendEvent(FloorAlignmentEvent.FloorSelect(3L, false))
        waitFor { actions.isNotEmpty() }
        assertEquals("暂不支持跨层拍摄", (actions.single() as com.f101.vrlite.base.components.mvi.BaseAction.ShowToast).text)
        alignment.sendEvent(FloorAlignmentEvent.FloorSelect(3L, true))
        waitFor { true }
        assertTrue(switches.isEmpty())
    }
}
