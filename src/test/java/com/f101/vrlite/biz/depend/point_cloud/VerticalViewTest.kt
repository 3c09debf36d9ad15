/*
 * Tests VerticalViewFragment from the user's side. It hosts the fragment, adds clouds through the
 * fragment's point cloud view model, then acts by taps, drags and vertical view events. The cloud
 * model, the editing views in the container and the engine are checked after each step. drag sends
 * a down, a move and an up with one timestamp and idles after each. The steps share one cloud and
 * build on each other: selection comes before the handle drag, and the coordinates of later drags
 * come from the earlier move.
 */
package com.f101.vrlite.biz.depend.point_cloud

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.f101.renderengine.gesture.ViewMode
import com.f101.renderengine.view.FilamentView
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract.PointCloudEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEvent
import com.f101.vrlite.biz.depend.point_cloud.model.LockState
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState
import com.f101.vrlite.biz.depend.point_cloud.view.PointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.view.VerticalViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerticalViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun drag(v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1),
                Triple(MotionEvent.ACTION_UP, x1, y1))) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
            idle()
        }
    }

    @Test
    fun tapSelectsHandlesMoveLockAndSwitch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VerticalViewFragment()
        // commitNow attaches the fragment at once, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        // The engine belongs to the layout's FilamentView; before any cloud is added it holds only
        // the grid entity.
        val engine = fragment.requireView().findViewById<FilamentView>(R.id.flv_point_cloud).filamentEngine!!
        assertEquals(1, engine.entityCount) // the floor grid

        val pc = PointCloud(5L).apply {
            pointData = com.f101.renderengine.model.PointCloud(mutableListOf(0f, 0f, 0f), mutableListOf(1f, 1f, 1f, 1f))
        }
        // Added at index 0, which the label shows as "1"; the second cloud below is added at 1 and
        // labelled "2".
        fragment.pointCloudViewModel.sendEvent(PointCloudEvent.PointCloudAdd(pc, 0)); idle()
        val container = fragment.requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
        val ev = container.getEditingView(5L)!!
        assertEquals("1", ev.findViewById<TextView>(R.id.tv_label).text.toString())
        // The rotate handle stays hidden until the cloud is selected.
        assertEquals(View.INVISIBLE, ev.findViewById<View>(R.id.iv_rotate).visibility)

        // a tap on the cloud's handle selects it and shows the rotate handle
        ev.findViewById<View>(R.id.iv_translate).performClick(); idle()
        assertSame(pc, fragment.verticalViewViewModel.state.pointCloud)
        assertEquals(SelectionState.SELECTED, ev.selectState)
        assertEquals(View.VISIBLE, ev.findViewById<View>(R.id.iv_rotate).visibility)

        // the translate handle moves it 100 px right and 50 px up: 1 and 0.5 in the scene at 0.01 a pixel
        val root = fragment.requireView()
        // The editing view's centre in its parent's coordinates: its x/y position plus half its
        // size.
        val cx = ev.x + ev.width / 2f
        val cy = ev.y + ev.height / 2f
        // Drags from that centre 100 px right and 50 px up.
        drag(root, cx, cy, cx + 100f, cy - 50f)
        assertEquals(1f, pc.translation.x, 1e-3f)
        // Upward screen motion gives negative z here, so 50 px up is -0.5.
        assertEquals(-0.5f, pc.translation.z, 1e-3f)
        // The editing view follows the cloud: its centre ends 100 px further right, within half a
        // pixel.
        assertEquals(cx + 100f, ev.x + ev.width / 2f, 0.5f)
        // the rotate handle (top right) turns it a quarter clockwise around the view's centre
        val rot = ev.findViewById<View>(R.id.iv_rotate)
        // (dx, dy) is the rotate handle's centre relative to the editing view's centre; with the
        // handle at the top right, dx is positive and dy negative.
        val (dx, dy) = rot.left + rot.width / 2f - ev.width / 2f to rot.top + rot.height / 2f - ev.height / 2f
        // The drag goes from the handle to the offset (-dy, dx) around the moved centre. That is
        // the handle's offset turned a quarter clockwise on a y-down screen: for example, (10,
        // -10) goes to (10, 10).
        drag(root, cx + 100f + dx, cy - 50f + dy, cx + 100f - dy, cy - 50f + dx)
        // The model stores -90 around y, while the editing view's own rotation is +90.
        assertEquals(-90f, pc.rotation.y, 1e-3f)
        assertEquals(90f, ev.rotation, 1e-3f)

        // locked: the handles stay but do not move the cloud
        fragment.verticalViewViewModel.sendEvent(VerticalViewEvent.PointCloudLock(pc)); idle()
        assertEquals(LockState.LOCKED, ev.lockState)
        // A 50 px drag from the moved centre while locked; x stays at 1.
        drag(root, cx + 100f, cy - 50f, cx + 150f, cy - 50f)
        assertEquals(1f, pc.translation.x, 1e-3f)

        // a tap on the empty view clears the selection; 3D hides the editing views
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2f, 2f, 0)); idle()
        assertNull(fragment.verticalViewViewModel.state.pointCloud)
        // SwitchCameraModel(true) puts the engine in the three-dimensional mode and hides the
        // editing views with GONE.
        fragment.verticalViewViewModel.sendEvent(VerticalViewEvent.SwitchCameraModel(true)); idle()
        assertEquals(ViewMode.THREE_DIMENSION_VIEW, engine.viewMode)
        assertEquals(View.GONE, ev.visibility)

        // a second cloud is labelled 2; removing the first renumbers it 1
        val pc2 = PointCloud(6L).apply { pointData = pc.pointData }
        fragment.pointCloudViewModel.sendEvent(PointCloudEvent.PointCloudAdd(pc2, 1)); idle()
        val label2 = container.getEditingView(6L)!!.findViewById<TextView>(R.id.tv_label)
        assertEquals("2", label2.text.toString())
        // Removing the first cloud removes its editing view, and the second cloud's label changes
        // from "2" to "1".
        fragment.pointCloudViewModel.sendEvent(PointCloudEvent.PointCloudRemove(pc)); idle()
        assertNull(container.getEditingView(5L))
        assertEquals("1", label2.text.toString())
    }
}
