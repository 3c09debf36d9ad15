/*
 * Supplies the editing view's remove-all effect. It holds no state, so one instance serves every
 * caller.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewRemoveAllEffect extends Lambda implements Function0 {
    public static final EditingViewRemoveAllEffect INSTANCE = new EditingViewRemoveAllEffect();

    EditingViewRemoveAllEffect() {
        super(0);
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // Returns the contract's own singleton rather than building a new object, so every invoke
        // yields the identical effect.
        return VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemoveAll.INSTANCE;
    }
}
