@file:JvmName("PointCloudBoundsExt")

package com.f101.vrlite.biz.depend.point_cloud.model

import dev.romainguy.kotlin.math.Float3

/** The extension form Kotlin callers use of PointCloudBoundsKt.clampToBounds. */
fun Float3.clampToBounds(): Float3 = PointCloudBoundsKt.clampToBounds(this)
