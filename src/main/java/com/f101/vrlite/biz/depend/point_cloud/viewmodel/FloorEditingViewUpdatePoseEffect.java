/*
 * Builds a FloorEditingViewUpdatePose effect from the captured position and yaw each time it is
 * invoked.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;

import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloorEditingViewUpdatePoseEffect extends Lambda implements Function0 {
    final Float3 position;
    final float yaw;

    FloorEditingViewUpdatePoseEffect(Float3 position, float yaw) {
        super(0);
        this.position = position;
        this.yaw = yaw;
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final FloorViewContract.FloorViewEffect createEffect() {
        // Only X and Y of the position are used and the sign of the yaw is flipped. Position (2,
        // 5, 7) with yaw 30 yields (2, 5, -30), and Z is dropped.
        return new FloorViewContract.FloorViewEffect.FloorEditingViewUpdatePose(this.position.getX(), this.position.getY(), -this.yaw);
    }
}
