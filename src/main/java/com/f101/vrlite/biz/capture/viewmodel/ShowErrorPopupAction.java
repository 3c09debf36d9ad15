/*
 * Captures a content string and a tag and, on each invoke, builds a new ShowErrorPopupWindow
 * capture effect with content as the second argument and tag as the ninth, the other leading
 * arguments left null or false.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

final class ShowErrorPopupAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final String content;
    final String tag;

    ShowErrorPopupAction(String s, String s2) {
        super(0);
        this.content = s;
        this.tag = s2;
    }

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect) new CaptureContract.CaptureEffect.ShowErrorPopupWindow(null, this.content, false, null, null, false, null, null, this.tag, 0xFD, null);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
