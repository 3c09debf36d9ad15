/*
 * Registers the app's JavaScript bridge methods on a web view. It first installs the host
 * dependencies, then adds five handlers to the view's bridge: app info, fetch, clipboard copy,
 * login and view finish.
 */
package com.f101.vrlite.biz.center.jsb;

import com.bytedance.sdk.xbridge.cn.convert.WebBridge;
import com.f101.vrlite.biz.center.api.jsb.IJsbService;
import com.f101.vrlite.biz.center.jsb.depend.JsbHostDepends;
import com.f101.vrlite.biz.center.jsb.impl.clipboard.ClipboardCopyMethod;
import com.f101.vrlite.biz.center.jsb.impl.info.AppInfoMethod;
import com.f101.vrlite.biz.center.jsb.impl.login.AppLoginMethod;
import com.f101.vrlite.biz.center.jsb.impl.rpc.FetchMethod;
import com.f101.vrlite.biz.center.jsb.impl.view.ViewOnFinishMethod;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

public final class JsbServiceImpl implements IJsbService {
    @Override
    public void registerBridge(VrLiteWebView vrLiteWebView) {
        // Runs on every call, before any handler is registered.
        JsbHostDepends.install();
        WebBridge webBridge = vrLiteWebView.getWebBDXBridge();
        if (webBridge != null) {
            webBridge.registerMethod(AppInfoMethod.class, new AppInfoMethod());
        }
        WebBridge bridge = vrLiteWebView.getWebBDXBridge();
        if (bridge != null) {
            bridge.registerMethod(FetchMethod.class, new FetchMethod());
        }
        WebBridge clipboardBridge = vrLiteWebView.getWebBDXBridge();
        if (clipboardBridge != null) {
            clipboardBridge.registerMethod(ClipboardCopyMethod.class, new ClipboardCopyMethod());
        }
        WebBridge loginBridge = vrLiteWebView.getWebBDXBridge();
        if (loginBridge != null) {
            loginBridge.registerMethod(AppLoginMethod.class, new AppLoginMethod());
        }
        WebBridge onFinishBridge = vrLiteWebView.getWebBDXBridge();
        if (onFinishBridge != null) {
            onFinishBridge.registerMethod(ViewOnFinishMethod.class, new ViewOnFinishMethod());
        }
    }
}
