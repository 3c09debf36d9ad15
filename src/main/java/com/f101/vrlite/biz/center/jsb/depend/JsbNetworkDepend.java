package com.f101.vrlite.biz.center.jsb.depend;

import android.os.Build;

import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.core.context.service.AppInfoProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's common request params, added to a page's x.request and answered by x.getAPIParams. */
final class JsbNetworkDepend implements IHostNetworkDepend {
    @Override
    public Map<String, Object> getAPIParams() {
        AppInfoProvider appInfo = AppInfoLocator.getAppInfo();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("aid", appInfo.getAid());
        params.put("app_name", appInfo.getAppName());
        params.put("version_code", appInfo.getVersionCode());
        params.put("version_name", appInfo.getVersionName());
        params.put("channel", appInfo.getChannel());
        params.put("device_id", String.valueOf(UserInfoLocator.getUserInfo().getDid()));
        params.put("device_platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        return params;
    }
}
