/*
 * Registers the JavaScript bridge on a given VrLiteWebView.
 */
package com.f101.vrlite.biz.center.api.jsb;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

public interface IJsbService extends IService {
    void registerBridge(VrLiteWebView webView);
}
