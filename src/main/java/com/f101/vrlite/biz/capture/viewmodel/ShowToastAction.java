/*
 * Captures a toast text and, on each invoke, wraps it in a new ShowToast action;
 * RestoreErrorHandler uses it to report a failed restore.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class ShowToastAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final String text;

    ShowToastAction(String s) {
        super(0);
        this.text = s;
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowToast(this.text);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
