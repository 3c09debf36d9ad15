/*
 * Builds the effect that sets the editing view's visibility to true, the counterpart of the hide
 * effect that passes false.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewShowEffect extends Lambda implements Function0 {
    public static final EditingViewShowEffect INSTANCE = new EditingViewShowEffect();

    EditingViewShowEffect() {
        super(0);
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // A new effect object is made on each invoke, unlike remove-all, which reuses one.
        return new VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateVisibility(true);
    }
}
