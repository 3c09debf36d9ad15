/*
 * Stateless dialog callback that does nothing but dismiss the dialog it is given;
 * NetworkRequiredAlert uses the shared instance as its negative action.
 */
package com.f101.vrlite.biz.capture.view;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlertDismissAction extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the action holds no state.
     */
    public static final AlertDismissAction INSTANCE = new AlertDismissAction();

    AlertDismissAction() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.onClick((DialogInterface)value);
        return Unit.INSTANCE;
    }

    public final void onClick(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        dialog.dismiss();
    }
}
