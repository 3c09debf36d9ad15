/*
 * Wraps the upload-failure dialog in an ActivityAction for a BaseActivity. When run, it creates a
 * ShowUploadFailedDialog for the captured item and invokes it with the activity and continuation.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.internal.Lambda;

final class UploadFailureAlertProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    final UploadItem item;

    public final BaseAction create() {
        // A new dialog object is created on each run of the action, but every run shares the same
        // captured item.
        return (BaseAction)(new BaseAction.ActivityAction((Function2<BaseActivity, Continuation<Object>, Object>) (activity, c) -> new ShowUploadFailedDialog(item).invoke(activity, c)));
    }

    @Override
    public BaseAction invoke() {
        return create();
    }

    UploadFailureAlertProvider(UploadItem item) {
        super(0);
        this.item = item;
    }

}
