/*
 * Supplies the web SDK with app id, device id, update version code and channel read from the app
 * and user info locators. WebSdkInitializer registers it after initTTWebView.
 */
package com.f101.vrlite.common.h5;

import com.bytedance.lynx.webview.internal.AppInfo;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

public final class WebViewAppInfoGetter implements com.bytedance.lynx.webview.internal.AppInfoGetter {
    WebViewAppInfoGetter() {
    }

    @Override
    public AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(AppInfoLocator.getAppInfo().getAid());
        appInfo.setDeviceId(String.valueOf(UserInfoLocator.getUserInfo().getDid()));
        appInfo.setUpdateVersionCode(AppInfoLocator.getAppInfo().getUpdateVersionCode());
        appInfo.setChannel(AppInfoLocator.getAppInfo().getChannel());
        return appInfo;
    }

    @Override
    public AppInfo getSettingAppInfo() {
        // Filled exactly like getAppInfo, so both return equal values, and each call builds a new
        // AppInfo from the locators' current values.
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(AppInfoLocator.getAppInfo().getAid());
        appInfo.setDeviceId(String.valueOf(UserInfoLocator.getUserInfo().getDid()));
        appInfo.setUpdateVersionCode(AppInfoLocator.getAppInfo().getUpdateVersionCode());
        appInfo.setChannel(AppInfoLocator.getAppInfo().getChannel());
        return appInfo;
    }
}
