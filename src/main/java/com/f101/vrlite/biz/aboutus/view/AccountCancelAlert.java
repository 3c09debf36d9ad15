package com.f101.vrlite.biz.aboutus.view;

import com.f101.vrlite.base.uicomponents.a.AlertDialog;

import g.g.a.b_2;
import g.g.b.o;
import g.v;

final class AccountCancelAlert extends o implements b_2 {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final AccountCancelAlert INSTANCE = new AccountCancelAlert();

    AccountCancelAlert() {
        super(1);
    }

    public final void buildAlert(AlertDialog.AlertBuilder alertBuilder) {
        alertBuilder.setTitle("账号注销");
        alertBuilder.setContent("请与您所在的公司联系进行处理");
        alertBuilder.setPositiveText("确定");
    }

    /**
     * The receiver must be an AlertBuilder; any other type throws ClassCastException.
     */
    @Override
    public Object a(Object receiver) {
        buildAlert((AlertDialog.AlertBuilder) receiver);
        return v.a;
    }
}
