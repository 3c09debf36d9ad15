package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UploadSuccessDialogProvider extends Lambda implements Function0 {
    public static final UploadSuccessDialogProvider INSTANCE = new UploadSuccessDialogProvider();

    UploadSuccessDialogProvider() {
        super(0);
    }

    /**
     * Returns an ActivityAction that wraps a new NavigateHomeAction on each call. It does not
     * return a dialog, despite the method name.
     */
    public final BaseAction createUploadSuccessDialog() {
        Function2 navigateHome = (Function2) (new NavigateHomeAction(null));
        return (BaseAction) (new BaseAction.ActivityAction(navigateHome));
    }

    @Override
    public Object invoke() {
        return this.createUploadSuccessDialog();
    }
}
