package com.f101.vrlite.biz.depend.point_cloud.model.scene.floor

import com.f101.renderengine.engine.FilamentEngine
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import dev.romainguy.kotlin.math.Float3

/**
 * The point clouds of one floor in the floor-alignment view, with the angle the floor has been
 * turned by (degrees, clockwise negative as the view model keeps it).
 */
class FloorGroup {
    var floorNumber: Long = 0L
    var angle: Float = 0f
    val pointClouds: MutableList<PointCloud> = mutableListOf()

    /** The number the floor's editing view shows. */
    val floorLabel: Int
        get() = floorNumber.toInt()

    /**
     * The floor's centre on the ground plane: the mean position of its clouds' floor entities (a
     * cloud without one counts at its own translation). An empty floor is centred at the origin.
     */
    fun computeCenter(engine: FilamentEngine): Float3 {
        if (pointClouds.isEmpty()) return Float3()
        var sum = Float3()
        for (pc in pointClouds) {
            val position = engine.findEntity(pc.floorEntity)?.translation ?: pc.translation
            sum = sum.plus(position)
        }
        val n = pointClouds.size.toFloat()
        return Float3(sum.x / n, 0f, sum.z / n)
    }
}
