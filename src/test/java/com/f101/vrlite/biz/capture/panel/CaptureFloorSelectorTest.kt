/*
 * Creates a space, opens the capture activity on it through a router intent, collects the capture
 * view model's events and drives the floor selector through its listener. One point stored on
 * floor 1 is enough for the selector to enable floors -1, 1 and 2, with 1 selected. Picking floor
 * 2 must emit exactly one SwitchingFloor event for it. Align then puts a FloorViewFragment into
 * the multi-floor container, and finish removes it and hides the container. The package's waitFor
 * idles the main looper between checks, because the store and the view model answer
 * asynchronously.
 */
package com.f101.vrlite.biz.capture.panel

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.capture.view.floor.FloorViewFragment
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The capture page's floor selector: next floors offered, a floor switched, the floor view opened and closed. */
@RunWith(RobolectricTestRunner::class)
class CaptureFloorSelectorTest {
    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null)

    @Test
    fun switchesFloorAndOpensTheFloorView() {
        PointCloudDataBase.setInstance(null)
        runBlocking {
            val store = ServiceLocator.get(IVRStoreManager::class.java)
            store.spaceService.createSpace(3200L, "Villa")
        }
        // space_create_time 3200 matches the space just created, so the page opens on it.
        val intent = SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
            "vrlite://capture?space_create_time=3200&space_name=Villa&project_status=IDLE&is_new_project=false")
            .buildIntent()
        val page = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val capture = ViewModelProvider(page)[CaptureViewModel::class.java]
        val events = mutableListOf<Any>()
        // Collecting starts before any pick, so the SwitchingFloor event emitted later is
        // recorded.
        capture.viewModelScope.launch { capture.eventFlow.collect { events += it } }
        val selector = FloorSelectorView.getListener(page.findViewById(R.id.btn_change_floor))
        // Waits until the view model holds the space before the point is stored.
        waitFor { capture.state.spaceCreateTime == 3200L }
        // a point shot on F1 (the store's "add point cloud")
        runBlocking { ServiceLocator.get(IVRStoreManager::class.java).pointCloudService.addPointCloud(3200L, 9L, 1L) }

        // F1 holds a point: F1 and its neighbours B1 and F2 can be picked, F1 is the current one.
        var floors = listOf<com.f101.vrlite.biz.capture.bean.FloorViewBean>()
        // floors is reassigned on each poll, so the assertions below see the list that finally had
        // a selected floor.
        waitFor { floors = selector.floors; floors.any { it.isSelect } }
        assertEquals(listOf(-1L, 1L, 2L), floors.filter { it.enable }.map { it.floorId })
        assertEquals(1L, floors.single { it.isSelect }.floorId)

        // Picking F2 (a new floor) switches the capture to it.
        assertTrue(selector.shouldSelectFloor(floors.single { it.floorId == 2L }))
        waitFor { events.any { it is CaptureContract.CaptureEvent.SwitchingFloor } }
        // single also fails if the pick emitted more than one switch.
        assertEquals(2L, events.filterIsInstance<CaptureContract.CaptureEvent.SwitchingFloor>().single().floor)

        // Align opens the floor view; finishing closes it again.
        selector.onAlignClick()
        waitFor { page.supportFragmentManager.findFragmentById(R.id.fcv_multi_floor) is FloorViewFragment }
        page.findViewById<View>(R.id.tv_multi_floor_finish).performClick()
        waitFor { page.supportFragmentManager.findFragmentById(R.id.fcv_multi_floor) == null }
        // Removing the fragment is not enough; the container itself must be hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.fcv_multi_floor).visibility)
    }
}
