/*
 * Drives PointCloudViewModel through one cloud's life in the engine: add, translate, rotate, pose,
 * centring, removal and restore, with the main looper idled after each event. The model's
 * translation and rotation are compared with the engine entity that the cloud's verticalEntity
 * names. The view model's system map size shows how many clouds it holds.
 */
package com.f101.vrlite.biz.depend.point_cloud

import android.os.Looper
import com.f101.renderengine.engine.FilamentEngine
import com.f101.renderengine.engine.config.EngineConfig
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract.PointCloudEvent
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import dev.romainguy.kotlin.math.Float3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PointCloudSceneTest {
    /**
     * Two points, (0, 0, 0) in red and (2, 0, 2) in green; their bounding box centre, (1, 0, 1),
     * is the pivot used by the centring step.
     */
    private fun cloud(id: Long) = PointCloud(id).apply {
        pointData = com.f101.renderengine.model.PointCloud(
            mutableListOf(0f, 0f, 0f, 2f, 0f, 2f), mutableListOf(1f, 0f, 0f, 1f, 0f, 1f, 0f, 1f))
    }

    private fun assertVec(x: Float, y: Float, z: Float, v: Float3) {
        assertEquals(x, v.x, 1e-3f); assertEquals(y, v.y, 1e-3f); assertEquals(z, v.z, 1e-3f)
    }

    @Test
    fun addMoveCentreRemoveAndRestore() {
        val engine = FilamentEngine(EngineConfig())
        val vm = PointCloudViewModel()
        fun send(e: PointCloudEvent) { vm.sendEvent(e); shadowOf(Looper.getMainLooper()).idle() }
        send(PointCloudEvent.BindEngine(engine))
        val pc = cloud(7L)
        send(PointCloudEvent.PointCloudAdd(pc, 1))
        val entity = engine.findEntity(pc.verticalEntity)!!
        assertEquals(1, vm.state.system.map.size())

        // At 0.01 a pixel, 100 px right and 200 px up become +1 on x and +2 on z.
        send(PointCloudEvent.PointCloudTranslate(pc, true, Float3(100f, -200f, 0f))) // pixels, y up: 0.01 a pixel
        assertVec(1f, 0f, 2f, pc.translation)
        assertVec(1f, 0f, 2f, entity.translation)
        send(PointCloudEvent.PointCloudRotate(pc, true, 90f))
        // The 90 degree input is stored as -90 around y, the same sign rule as for floors.
        assertVec(0f, -90f, 0f, pc.rotation)

        // a pose sets the cloud on the floor plane: its height is kept in the model only
        send(PointCloudEvent.PointCloudUpdatePose(pc, Float3(3f, 5f, 4f), Float3(0f, 0f, 0f)))
        // For the pose (3, 5, 4) the entity gets (3, 0, 4), while the model keeps y = 5, as the
        // centring result shows.
        assertVec(3f, 0f, 4f, entity.translation)
        // centring moves the cloud's pivot (its box centre, 1 0 1) onto the viewport centre (the origin)
        send(PointCloudEvent.SetPointCloudToViewportCentroid(pc, Float3()))
        // The expected (2, 5, 3) is the pose (3, 5, 4) less the box centre (1, 0, 1).
        assertVec(2f, 5f, 3f, pc.translation)

        send(PointCloudEvent.PointCloudRemove(pc))
        // Removal deletes the engine entity through its id as well as the map entry.
        assertNull(engine.findEntity(entity.entityId))
        assertEquals(0, vm.state.system.map.size())
        // Two fresh clouds restored after the removal give exactly two entities, so nothing of the
        // removed cloud remains in the engine.
        send(PointCloudEvent.PointCloudRestoreAll(listOf(cloud(8L), cloud(9L))))
        assertEquals(2, vm.state.system.map.size())
        assertEquals(2, engine.entityCount)
    }
}
