package com.f101.vrlite.biz.depend.point_cloud.grid

/**
 * Holds the top view's grid cell size for the project being captured (set by the capture page
 * from its cell_width / cell_height extras).
 */
class PointCloudGridManager private constructor() {

    var spaceCreateTime: Long = 0L
        private set
    var cellWidth: Int = 0
        private set
    var cellHeight: Int = 0
        private set

    fun setup(spaceCreateTime: Long, cellWidth: Int, cellHeight: Int) {
        this.spaceCreateTime = spaceCreateTime
        this.cellWidth = cellWidth
        this.cellHeight = cellHeight
    }

    companion object {
        private val instance = PointCloudGridManager()

        @JvmStatic
        fun getInstance(): PointCloudGridManager = instance
    }
}
