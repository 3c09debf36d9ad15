package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Captures the failed upload item and shows its dialog through an activity action when invoked.
 */
final class UploadFailureAlertProvider extends Lambda implements Function0<BaseAction> {
    final UploadItem item;

    public final BaseAction create() {
        return (BaseAction)(new BaseAction.ActivityAction((Function2)(new ShowUploadFailedDialog(item, null))));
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
