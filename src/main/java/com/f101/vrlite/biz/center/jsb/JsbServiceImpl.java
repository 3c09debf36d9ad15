package com.f101.vrlite.biz.center.jsb;

import com.bytedance.sdk.xbridge.cn.convert.b_2;
import com.f101.vrlite.biz.center.api.jsb.IJsbService;
import com.f101.vrlite.biz.center.jsb.impl.clipboard.ClipboardCopyMethod;
import com.f101.vrlite.biz.center.jsb.impl.info.AppInfoMethod;
import com.f101.vrlite.biz.center.jsb.impl.login.AppLoginMethod;
import com.f101.vrlite.biz.center.jsb.impl.rpc.FetchMethod;
import com.f101.vrlite.biz.center.jsb.impl.view.ViewOnFinishMethod;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

/**
 * Registers five bridge methods on one web view, each keyed by its own class with a fresh
 * instance.
 */
public final class JsbServiceImpl implements IJsbService {
    @Override
    public void registerBridge(VrLiteWebView vrLiteWebView) {
        // The bridge is read again before every registration, and each registration is skipped on
        // its own when it is null, so a null bridge registers nothing.
        b_2 webBridge = vrLiteWebView.getWebBDXBridge();
        if (webBridge != null) {
            webBridge.a(AppInfoMethod.class, new AppInfoMethod());
        }
        b_2 bridge = vrLiteWebView.getWebBDXBridge();
        if (bridge != null) {
            bridge.a(FetchMethod.class, new FetchMethod());
        }
        b_2 clipboardBridge = vrLiteWebView.getWebBDXBridge();
        if (clipboardBridge != null) {
            clipboardBridge.a(ClipboardCopyMethod.class, new ClipboardCopyMethod());
        }
        b_2 loginBridge = vrLiteWebView.getWebBDXBridge();
        if (loginBridge != null) {
            loginBridge.a(AppLoginMethod.class, new AppLoginMethod());
        }
        b_2 onFinishBridge = vrLiteWebView.getWebBDXBridge();
        if (onFinishBridge != null) {
            onFinishBridge.a(ViewOnFinishMethod.class, new ViewOnFinishMethod());
        }
    }
}
