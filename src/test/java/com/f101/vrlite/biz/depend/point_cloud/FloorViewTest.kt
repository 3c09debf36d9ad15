/*
 * Robolectric tests drive FloorViewViewModel with events against a real FilamentEngine, and check
 * both the floor model and the engine's entities. After each event the main looper is idled, so
 * whatever the view model posted there has run before any state is read. The first test works only
 * through events. It binds the engine, initialises two floors, then moves, rotates, aligns and
 * reselects them. The second test inflates a FloorPointCloudEditingView into its container and
 * moves the floor with touch events, so the same pixel-to-metre scale is checked through the
 * gesture path.
 */
package com.f101.vrlite.biz.depend.point_cloud

import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.f101.renderengine.engine.FilamentEngine
import com.f101.renderengine.engine.config.EngineConfig
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract.FloorViewEvent
import com.f101.vrlite.biz.depend.point_cloud.model.HighlightState
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingView
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel
import dev.romainguy.kotlin.math.Float3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloorViewTest {
    /**
     * Builds a numbered floor holding one model cloud at the given translation. Its render data is
     * a single position triple with one RGBA colour, so the floor's centre equals that
     * translation. The render engine's PointCloud is named in full because the model type has the
     * same simple name.
     */
    private fun floor(number: Long, id: Long, at: Float3) = FloorGroup().apply {
        floorNumber = number
        pointClouds.add(PointCloud(id).apply {
            translation = at
            pointData = com.f101.renderengine.model.PointCloud(mutableListOf(0f, 0f, 0f), mutableListOf(1f, 1f, 1f, 1f))
        })
    }

    /**
     * Only x and z are compared, to 1e-3, since floor moves and alignment are checked on the
     * horizontal plane; y is never asserted.
     */
    private fun assertVec(x: Float, z: Float, v: Float3) {
        assertEquals(x, v.x, 1e-3f); assertEquals(z, v.z, 1e-3f)
    }

    @Test
    fun twoFloorsMoveRotateAlignAndSelect() {
        val engine = FilamentEngine(EngineConfig())
        val vm = FloorViewViewModel()
        fun send(e: FloorViewEvent) { vm.sendEvent(e); shadowOf(Looper.getMainLooper()).idle() }
        val lower = floor(1L, 1L, Float3(0f, 0f, 0f))
        val upper = floor(2L, 2L, Float3(4f, 0f, 0f))
        val cloud = upper.pointClouds[0]
        // BindEngine is sent before InitState, so the initial floors are set up with an engine
        // already present when the entity count is read.
        send(FloorViewEvent.BindEngine(engine))
        send(FloorViewEvent.InitState(lower, upper))
        // InitState(lower, upper) leaves its second floor selected.
        assertSame(upper, vm.state.selectedFloor)
        assertEquals(3, engine.entityCount) // two clouds and the grid

        // At 0.01 m a pixel, 100 px right and 100 px up add 1 to x and 1 to z, taking the upper
        // floor from (4, 0) to (5, 1).
        send(FloorViewEvent.FloorMove(upper, true, Float3(100f, -100f, 0f))) // pixels, y up
        assertVec(5f, 1f, cloud.translation)
        // The floor entity is found through the cloud's floorEntity id and must match the model
        // translation, so model and engine move together.
        assertVec(5f, 1f, engine.findEntity(cloud.floorEntity)!!.translation)
        // A rotate input of 90 is stored as -90, both on the floor's angle and on its cloud's y
        // rotation.
        send(FloorViewEvent.FloorRotate(upper, true, 90f))
        assertEquals(-90f, upper.angle, 0f)
        assertEquals(-90f, cloud.rotation.y, 1e-3f)

        // aligning by centres puts the upper floor's centre onto the lower one's
        send(FloorViewEvent.FloorAlign.Instance)
        // Each floor's only point sits at its own origin, so the rotation does not shift its
        // centre and the centres are the translations: the upper floor goes from (5, 1) to the
        // lower floor's (0, 0).
        assertVec(0f, 0f, cloud.translation)
        assertVec(0f, 0f, engine.findEntity(cloud.floorEntity)!!.translation)

        // FloorSelect takes the floor selected so far first and the newly chosen floor second.
        send(FloorViewEvent.FloorSelect(upper, lower))
        assertSame(lower, vm.state.selectedFloor)
        assertEquals(3, engine.entityCount) // the floors were drawn again, the grid kept
    }

    /** The selected floor's translate handle moves the whole floor: 100 px right and up is 1 m right and 1 m ahead. */
    @Test
    fun floorHandleMovesTheFloor() {
        // A real activity hosts the container so that the editing view is measured and laid out;
        // the touch below aims at its centre.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FloorPointCloudEditingViewContainer(activity)
        activity.setContentView(container)
        val engine = FilamentEngine(EngineConfig())
        val vm = FloorViewViewModel()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        val upper = floor(2L, 2L, Float3(4f, 0f, 0f))
        // Both events are sent without idling. The idle after addEditingView runs them together
        // with the layout pass.
        vm.sendEvent(FloorViewEvent.BindEngine(engine)); vm.sendEvent(FloorViewEvent.InitState(floor(1L, 1L, Float3()), upper))
        // Inflated with attachToRoot false; it joins the container only through addEditingView
        // once it is bound and configured.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_floor_editing_view, container, false)
            as FloorPointCloudEditingView
        view.bind(upper, vm)
        // Only a selected floor's handle is expected to move it, so the state is set before the
        // view is added.
        view.selectState = HighlightState.SELECTED
        // floorLabel for floor number 2 is expected to read "2F" in the label view.
        view.labelNumber = upper.floorLabel
        container.addEditingView(view); idle()
        assertEquals("2F", view.findViewById<TextView>(R.id.tv_floor_editing_label).text.toString())
        // The view's own centre, used as container coordinates for the touch.
        val (x, y) = view.width / 2f to view.height / 2f
        // A down at the centre, then a move and an up 100 px right and 100 px up; screen y shrinks
        // going up, hence y - dx.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            container.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx, y - dx, 0)); idle()
        }
        // On this path "ahead" is negative z: 1 m right and 1 m ahead take (4, 0) to (5, -1). In
        // the event test, the same 1 m ahead came out as +1 on z.
        assertVec(5f, -1f, upper.pointClouds[0].translation)
    }
}
