/*
 * Keeps a point inside a square on the ground plane and leaves its height unchanged.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

import dev.romainguy.kotlin.math.Float3;

import kotlin.jvm.internal.Intrinsics;

public final class PointCloudBoundsKt {
    // x、z 限制在 [-100, 100] 内，y 不变
    public static final Float3 clampToBounds(Float3 vector3) {
        Intrinsics.checkNotNullParameter(vector3, "<this>");
        // For example, (150, 5, -130) becomes (100, 5, -100), while (20, 5, 30) is returned with
        // the same values.
        return new Float3(kotlin.ranges.RangesKt.coerceAtMost(kotlin.ranges.RangesKt.coerceAtLeast(vector3.getX(), -100.0f), 100.0f), vector3.getY(), kotlin.ranges.RangesKt.coerceAtMost(kotlin.ranges.RangesKt.coerceAtLeast(vector3.getZ(), -100.0f), 100.0f));
    }
}
