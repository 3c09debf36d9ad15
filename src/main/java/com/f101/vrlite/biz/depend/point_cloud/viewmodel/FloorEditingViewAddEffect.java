/*
 * Builds a FloorEditingViewAdd effect for the captured FloorGroup only when invoked, and creates a
 * new effect object on each call.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloorEditingViewAddEffect extends Lambda implements Function0 {
    /**
     * The floor group is passed unchanged into every effect this lambda builds.
     */
    final FloorGroup floorModel;

    FloorEditingViewAddEffect(FloorGroup floorGroup) {
        super(0);
        this.floorModel = floorGroup;
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final FloorViewContract.FloorViewEffect createEffect() {
        return new FloorViewContract.FloorViewEffect.FloorEditingViewAdd(this.floorModel);
    }
}
