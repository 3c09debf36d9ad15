/*
 * Singleton supplier of the shared HidePointCloudPanel control-panel effect;
 * VerticalViewEffectConsumer sends it when a selection update carries no selected point cloud, the
 * counterpart of ShowPointCloudPanelEffect.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;

final class HidePointCloudPanelEffect extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final HidePointCloudPanelEffect INSTANCE = new HidePointCloudPanelEffect();

    HidePointCloudPanelEffect() {
        super(0);
    }

    public final ControlPanelContract.ControlPanelEffect create() {
        return (ControlPanelContract.ControlPanelEffect) ControlPanelContract.ControlPanelEffect.HidePointCloudPanel.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
