package com.f101.vrlite.biz.capture.panel

import android.widget.TextView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.router.SmartRouterInitializer
import com.f101.vrlite.base.components.mvi.ViewEvent
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.bean.FloorViewBean
import com.f101.vrlite.biz.capture.bean.PointCloudBean
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.ui.FloorWheelSelectorBottomFragment
import com.f101.vrlite.biz.capture.view.ControlPanelFragment
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudPanelViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEvent
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The point panel of a shot viewpoint: panorama, auto-align and lock, unlock, remove, move floor. */
@RunWith(RobolectricTestRunner::class)
class PointCloudPanelTest {
    private val space = 4200L
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)

    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null) // the next test opens its own

    private fun <T : ViewEvent> events(vm: com.f101.vrlite.base.components.mvi.BaseViewModel<*, T, *>): List<T> =
        mutableListOf<T>().also { out -> vm.viewModelScope.launch { vm.eventFlow.collect { out += it } } }

    @Test
    fun panelDrivesTheWorkflowOfItsPoint() {
        PointCloudDataBase.setInstance(null)
        SmartRouterInitializer.INSTANCE.init()
        val cloud = PointCloud(77L).apply { name = "77" }
        runBlocking {
            store.spaceService.renameSpace(space, "flat")
            store.pointCloudService.setFloor(space, 77L, 1L)
        }
        val bean = PointCloudBean(cloud, 1L)
        val page = Robolectric.buildActivity(PanelHost::class.java).setup().get()
        val vms = ViewModelProvider(page)
        vms[CaptureViewModel::class.java].setState { CaptureContract.CaptureState(
            space, "flat", "", SpaceWorkStatus.SHOOTING, false, 1L, mutableListOf(bean)) }
        val workflow = vms[AlgorithmWorkflowViewModel::class.java].apply { initQualityTrackViewModel(CameraViewModel()) }
        val vertical = vms[VerticalViewViewModel::class.java]
        val workflowEvents = events(workflow)
        val verticalEvents = events(vertical)
        val captureEvents = events(vms[CaptureViewModel::class.java])
        val captureEffects = mutableListOf<Any>()
        vms[CaptureViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.effectSharedFlow.collect { captureEffects += it } } }
        page.host(ControlPanelFragment()) // holds the panel
        val panel = vms[PointCloudPanelViewModel::class.java]
        waitFor { panel.bound }

        // Selected on the top view: the panel names the point and offers lock, align, move floor.
        vertical.sendEffect { VerticalViewEffect.PointCloudUpdateSelected(cloud) }
        waitFor { page.findViewById<TextView>(R.id.tv_point_cloud_name).text == "点位 01" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fl_auto_align).visibility)

        // Panorama: opens vrlite://panorama_preview on the point's pano file.
        page.findViewById<View>(R.id.button_panorama_image).performClick()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val path = shadowOf(page).nextStartedActivity.getStringExtra("file_path")!!
        assertTrue(path, path.endsWith("/77/pano.jpg"))

        // Auto-align and lock: a WorkflowLock for the point, processing until the lock result.
        page.findViewById<View>(R.id.button_auto_align).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowLock } }
        val lock = workflowEvents.filterIsInstance<AlgorithmWorkflowEvent.WorkflowLock>().single()
        assertEquals(77L, lock.pointCloudId)
        assertEquals(false, lock.manualAlign)
        assertTrue(lock.firstPointCloud)
        assertTrue(lock.panoramaJpgImagePath.endsWith("/77/pano.jpg"))
        workflow.sendEffect { AlgorithmWorkflowEffect.WorkflowLockResult(true, alignSuccessful = true, pointCloudId = 77L) }
        waitFor { !panel.state.isProcessing }
        vertical.sendEffect {
            VerticalViewEffect.PointCloudEditingViewUpdateState(cloud, SelectionState.values()[0], LockState.LOCKED, false)
        }
        waitFor { page.findViewById<View>(R.id.fl_unlock_point_cloud).visibility == View.VISIBLE }

        // A locked point is not removed: the capture page's error popup says so.
        page.findViewById<View>(R.id.button_remove_point_cloud).performClick()
        waitFor { captureEffects.any { (it as? CaptureContract.CaptureEffect.ShowErrorPopupWindow)?.firstContent == "已锁定的点位无法删除" } }
        assertTrue(workflowEvents.none { it is AlgorithmWorkflowEvent.WorkflowRemove })

        // Unlock: a WorkflowUnlock; its success frees the point on the top view.
        page.findViewById<View>(R.id.button_unlock_point_cloud).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowUnlock } }
        workflow.sendEffect { AlgorithmWorkflowEffect.WorkflowUnlockResult(true, pointCloudId = 77L) }
        waitFor { verticalEvents.any { it is VerticalViewEvent.PointCloudUnlock } }
        vertical.sendEffect {
            VerticalViewEffect.PointCloudEditingViewUpdateState(cloud, SelectionState.values()[0], LockState.UNLOCKED, false)
        }
        waitFor { page.findViewById<View>(R.id.fl_change_floor).visibility == View.VISIBLE }

        // Move to floor 2 with the floor sheet: store, bean and capture floor follow.
        page.findViewById<View>(R.id.button_change_floor).performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("FloorSelectorFragment") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("FloorSelectorFragment") as FloorWheelSelectorBottomFragment
        sheet.onConfirmCallback!!.invoke(FloorViewBean(2L, "2F", true, false))
        waitFor { captureEvents.any { it is CaptureContract.CaptureEvent.SwitchingFloor } }
        assertEquals(2L, bean.floor)
        assertEquals(listOf(2L), runBlocking { store.pointCloudService.getPointClouds(space).map { it.floor } })

        // Unlocked, the point can be removed.
        page.findViewById<View>(R.id.button_remove_point_cloud).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowRemove } }
    }
}
