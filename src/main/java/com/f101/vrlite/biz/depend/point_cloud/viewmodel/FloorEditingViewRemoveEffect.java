/*
 * Supplies the FloorEditingViewRemove effect when invoked. This lambda and the effect it returns
 * are both shared single instances that hold no state, so every call gives back the same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloorEditingViewRemoveEffect extends Lambda implements Function0 {
    public static final FloorEditingViewRemoveEffect INSTANCE = new FloorEditingViewRemoveEffect();

    FloorEditingViewRemoveEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final FloorViewContract.FloorViewEffect createEffect() {
        return FloorViewContract.FloorViewEffect.FloorEditingViewRemove.Instance;
    }
}
