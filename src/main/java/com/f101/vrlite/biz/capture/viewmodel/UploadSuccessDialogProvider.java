/*
 * Supplies an activity action that navigates home, which UploadResultCollector sends after a
 * successful upload.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.internal.Lambda;

final class UploadSuccessDialogProvider extends Lambda implements Function0 {
    public static final UploadSuccessDialogProvider INSTANCE = new UploadSuccessDialogProvider();

    UploadSuccessDialogProvider() {
        super(0);
    }

    public final BaseAction createUploadSuccessDialog() {
        // When the action runs, the function receives the hosting activity, builds a
        // NavigateHomeAction for it and runs it. The continuation is not used, and Unit is
        // returned.
        Function2<BaseActivity, Continuation<Object>, Object> navigateHome = (activity, c) -> {
            new NavigateHomeAction(activity).run();
            return Unit.INSTANCE;
        };
        return (BaseAction) (new BaseAction.ActivityAction(navigateHome));
    }

    @Override
    public Object invoke() {
        return this.createUploadSuccessDialog();
    }
}
