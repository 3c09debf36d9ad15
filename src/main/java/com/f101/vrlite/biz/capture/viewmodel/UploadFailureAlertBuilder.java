/*
 * Fills an alert for a failed upload. It sets a fixed title, uses the upload item's error message
 * as content, leaves an empty negative label and adds a confirm label, but attaches no actions.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadFailureAlertBuilder extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    final UploadItem item;

    @Override
    public Unit invoke(AlertDialog.AlertBuilder builder) {
        build(builder);
        return Unit.INSTANCE;
    }

    public final void build(AlertDialog.AlertBuilder alert) {
        Intrinsics.checkNotNullParameter(alert, "$this$alert");
        alert.setTitle("上传失败");
        String errorMsg = item.getErrorMsg();
        // A null errorMsg throws NullPointerException here, so this builder must only receive
        // items that carry an error message.
        Intrinsics.checkNotNull(errorMsg);
        alert.setContent(errorMsg);
        alert.setNegativeText("");
        alert.setPositiveText("确认");
    }

    UploadFailureAlertBuilder(UploadItem item) {
        super(1);
        this.item = item;
    }

}
