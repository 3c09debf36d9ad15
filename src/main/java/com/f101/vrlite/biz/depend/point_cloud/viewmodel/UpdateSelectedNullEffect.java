/*
 * Supplies the update-selected effect with a null point cloud. It holds no state, so it is shared
 * as one instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateSelectedNullEffect extends Lambda implements Function0 {
    public static final UpdateSelectedNullEffect INSTANCE = new UpdateSelectedNullEffect();

    UpdateSelectedNullEffect() {
        super(0);
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // A new effect is still built on every invoke.
        return new VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected(null);
    }
}
