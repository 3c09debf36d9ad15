/*
 * Stateless one-argument Kotlin function, shared through INSTANCE, that fills an AlertDialog
 * builder with a fixed title, a message and one positive button label. invoke casts its argument
 * to AlertBuilder, applies those three settings and returns Unit.
 */
package com.f101.vrlite.biz.aboutus.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AccountCancelAlert extends Lambda implements Function1 {
    public static final AccountCancelAlert INSTANCE = new AccountCancelAlert();

    AccountCancelAlert() {
        super(1);
    }

    public final void buildAlert(AlertDialog.AlertBuilder alertBuilder) {
        alertBuilder.setTitle("账号注销");
        alertBuilder.setContent("请与您所在的公司联系进行处理");
        alertBuilder.setPositiveText("确定");
    }

    @Override
    public Object invoke(Object receiver) {
        buildAlert((AlertDialog.AlertBuilder) receiver);
        return Unit.INSTANCE;
    }
}
