/*
 * Singleton supplier of the shared ShowPointCloudPanel control-panel effect;
 * VerticalViewEffectConsumer sends it when a selection update carries a non-null selected point
 * cloud, the counterpart of HidePointCloudPanelEffect.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;

final class ShowPointCloudPanelEffect extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowPointCloudPanelEffect INSTANCE = new ShowPointCloudPanelEffect();

    ShowPointCloudPanelEffect() {
        super(0);
    }

    public final ControlPanelContract.ControlPanelEffect create() {
        return (ControlPanelContract.ControlPanelEffect) ControlPanelContract.ControlPanelEffect.ShowPointCloudPanel.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
