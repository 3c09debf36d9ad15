package com.f101.vrlite.biz.capture.panel

import com.f101.vrlite.biz.capture.openCapturePage
import com.f101.vrlite.biz.capture.storePoint
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.bean.FloorViewBean
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.ui.FloorWheelSelectorBottomFragment
import com.f101.vrlite.biz.capture.ui.FloorWheelView
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The point panel of a restored viewpoint, on the capture page: panorama, auto-align and lock, unlock, remove, move floor. */
@RunWith(RobolectricTestRunner::class)
class PointCloudPanelTest {
    private val space = 4400L
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)

    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null) // the next test opens its own

    @Test
    fun panelDrivesTheWorkflowOfItsPoint() {
        PointCloudDataBase.setInstance(null)
        runBlocking { // an unlocked point on floor 1 with the files capture leaves
            store.spaceService.createSpace(space, "flat")
            storePoint(space, 77L, 1L, false)
        }
        val page = openCapturePage(space, "flat", "&project_status=SHOOTING")
        val vms = ViewModelProvider(page)
        val workflowEvents = mutableListOf<Any>()
        vms[AlgorithmWorkflowViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.eventFlow.collect { workflowEvents += it } } }
        val captureEvents = mutableListOf<Any>()
        vms[CaptureViewModel::class.java].let { vm -> vm.viewModelScope.launch { vm.eventFlow.collect { captureEvents += it } } }
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        val marks = top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        val panel = page.findViewById<View>(R.id.fragmentContainerView_point_cloud)
        val select = { marks.getEditingView(77L)!!.findViewById<View>(R.id.iv_translate).performClick() }
        waitFor { marks.getEditingView(77L) != null // the panel refuses its operations until the restore is done
            && CaptureActivity.getRestoreViewModel(page).state.restoreStage == RestoreContract.RestoreStage.SUCCESS }

        // Selected on the top view: the panel names the point and offers lock, align, move floor.
        select()
        waitFor { page.findViewById<TextView>(R.id.tv_point_cloud_name).text == "点位 01" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fl_auto_align).visibility)

        // Panorama: opens vrlite://panorama_preview on the point's pano file.
        page.findViewById<View>(R.id.button_panorama_image).performClick()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val path = shadowOf(page).nextStartedActivity.getStringExtra("file_path")!!
        assertTrue(path, path.endsWith("/77/pano.jpg"))

        // Auto-align and lock: a WorkflowLock for the point; its result locks it on the top view.
        page.findViewById<View>(R.id.button_auto_align).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowLock } }
        val lock = workflowEvents.filterIsInstance<AlgorithmWorkflowEvent.WorkflowLock>().single()
        assertEquals(77L, lock.pointCloudId)
        assertEquals(false, lock.manualAlign)
        assertTrue(lock.firstPointCloud)
        assertTrue(lock.panoramaJpgImagePath.endsWith("/77/pano.jpg"))
        waitFor { panel.visibility == View.INVISIBLE } // locked, the point leaves the selection
        select()
        waitFor { panel.visibility == View.VISIBLE && page.findViewById<View>(R.id.fl_unlock_point_cloud).visibility == View.VISIBLE }

        // A locked point is not removed: the capture page's error popup says so.
        page.findViewById<View>(R.id.button_remove_point_cloud).performClick()
        val shown = ArrayList<View>()
        waitFor { (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as? FloatingErrorPopup)?.contentView
            ?.findViewsWithText(shown, "已锁定的点位无法删除", View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertTrue(workflowEvents.none { it is AlgorithmWorkflowEvent.WorkflowRemove })

        // Unlock: a WorkflowUnlock; its success frees the point on the top view.
        page.findViewById<View>(R.id.button_unlock_point_cloud).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowUnlock } }
        waitFor { page.findViewById<View>(R.id.fl_change_floor).visibility == View.VISIBLE }

        // Move to floor 2 with the floor sheet: store, bean and capture floor follow.
        page.findViewById<View>(R.id.button_change_floor).performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("FloorSelectorFragment") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("FloorSelectorFragment") as FloorWheelSelectorBottomFragment
        sheet.onConfirmCallback!!.invoke(FloorViewBean(2L, "2F", true, false))
        waitFor { captureEvents.any { it is CaptureContract.CaptureEvent.SwitchingFloor } }
        assertEquals(2L, (vms[CaptureViewModel::class.java].state as CaptureContract.CaptureState).pointCloudBeanList.single().floor)
        assertEquals(listOf(2L), runBlocking { store.pointCloudService.getPointClouds(space).map { it.floor } })

        // Unlocked, the point can be removed: it leaves the store.
        page.findViewById<View>(R.id.button_remove_point_cloud).performClick()
        waitFor { workflowEvents.any { it is AlgorithmWorkflowEvent.WorkflowRemove } }
        waitFor { runBlocking { store.pointCloudService.getPointClouds(space) }.isEmpty() }
    }

    /** The floor sheet's wheel, given its floors again after a scroll, centres the first of them as it reports it. */
    @Test
    fun theFloorWheelGivenItsFloorsAgainCentresTheFirst() {
        val host = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val wheel = FloorWheelView(host)
        host.setContentView(LinearLayout(host).apply { addView(wheel, LinearLayout.LayoutParams(-1, 0)) })
        val floors = listOf(FloorViewBean(1L, "1F", true, false), FloorViewBean(2L, "2F", true, false), FloorViewBean(3L, "3F", true, false))
        wheel.setItems(floors)
        shadowOf(Looper.getMainLooper()).idle()
        wheel.scrollTo(0, wheel.height * 2 / 3) // 3F in the middle
        wheel.setItems(floors)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, wheel.selectedIndex)
        assertEquals(0, wheel.scrollY) // 1F in the middle
    }

    /** Reopened, a project's unlocked point (restored into the odometry only, not the pose estimation) is removed. */
    @Test
    fun aRestoredUnlockedPointIsRemoved() {
        PointCloudDataBase.setInstance(null)
        runBlocking {
            store.spaceService.createSpace(4401L, "hall")
            storePoint(4401L, 78L, 1L, false)
        }
        val page = openCapturePage(4401L, "hall", "&project_status=SHOOTING")
        val top = page.supportFragmentManager.findFragmentById(R.id.fcv_vertical_view) as VerticalViewFragment
        val marks = top.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        waitFor { marks.getEditingView(78L) != null
            && CaptureActivity.getRestoreViewModel(page).state.restoreStage == RestoreContract.RestoreStage.SUCCESS }
        marks.getEditingView(78L)!!.findViewById<View>(R.id.iv_translate).performClick()
        waitFor { page.findViewById<TextView>(R.id.tv_point_cloud_name).text == "点位 01" }
        page.findViewById<View>(R.id.button_remove_point_cloud).performClick()
        waitFor { runBlocking { store.pointCloudService.getPointClouds(4401L) }.isEmpty() }
    }
}
