package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrossLayerUnsupportedDialogProvider extends Lambda implements Function0 {
    public static final CrossLayerUnsupportedDialogProvider INSTANCE = new CrossLayerUnsupportedDialogProvider();

    CrossLayerUnsupportedDialogProvider() {
        super(0);
    }

    public final BaseAction createUnsupportedDialog() {
        // Shows a toast, not a dialog, saying that cross-layer capture is not supported yet.
        return (BaseAction) (new BaseAction.ShowToast("暂不支持跨层拍摄"));
    }

    @Override
    public Object invoke() {
        return this.createUnsupportedDialog();
    }
}
