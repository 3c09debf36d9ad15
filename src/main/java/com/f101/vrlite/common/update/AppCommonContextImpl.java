/*
 * Answers the update library's questions about the app by reading the app-info and user-info
 * locators, with fixed empty or zero values for A/B and feedback fields. The int getters use
 * Integer.parseInt on app-info strings, so a non-numeric aid or version code throws
 * NumberFormatException.
 */
package com.f101.vrlite.common.update;

import android.content.Context;

import com.bytedance.services.app.common.context.api.AppCommonContext;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.core.context.service.AppInfoProvider;

public final class AppCommonContextImpl implements AppCommonContext {

    /**
     * Looked up once when this object is built; the getters read this captured provider, except
     * getAppName, which looks it up again.
     */
    private final AppInfoProvider appInfo = AppInfoLocator.getAppInfo();

    @Override
    public Context getContext() {
        return AppContextLocator.getAppContext().getApplication();
    }

    @Override
    public String getAbClient() {
        // No A/B client is supplied, so an empty string is returned; the other A/B getters do the
        // same.
        return "";
    }

    @Override
    public String getAbGroup() {
        return "";
    }

    @Override
    public String getAbFeature() {
        return "";
    }

    @Override
    public String getDeviceId() {
        // String.valueOf turns the did into text whatever its type, so a null object reference
        // would become "null".
        return String.valueOf(UserInfoLocator.getUserInfo().getDid());
    }

    @Override
    public String getChannel() {
        return appInfo.getChannel();
    }

    @Override
    public String getTweakedChannel() {
        // Same value as getChannel; no separate tweaked channel is kept.
        return appInfo.getChannel();
    }

    @Override
    public int getAid() {
        // For example, an aid of "1234" gives 1234, while an empty aid throws
        // NumberFormatException.
        return Integer.parseInt(appInfo.getAid());
    }

    @Override
    public String getSdkAppId() {
        return appInfo.getAid();
    }

    @Override
    public int getVersionCode() {
        // Parses the same string as getManifestVersionCode, so both always agree.
        return Integer.parseInt(appInfo.getVersionCode());
    }

    @Override
    public String getVersion() {
        return appInfo.getVersionName();
    }

    @Override
    public String getManifestVersion() {
        return appInfo.getVersionName();
    }

    @Override
    public int getManifestVersionCode() {
        return Integer.parseInt(appInfo.getVersionCode());
    }

    @Override
    public String getAbVersion() {
        return "";
    }

    @Override
    public String getAppName() {
        return AppInfoLocator.getAppInfo().getAppName();
    }

    @Override
    public String getStringAppName() {
        // Fixed literal, not read from app info, unlike getAppName.
        return "临选";
    }

    @Override
    public String getFeedbackAppKey() {
        return "";
    }

    @Override
    public long getAbFlag() {
        // No A/B flag bits are set.
        return 0;
    }

    @Override
    public int getUpdateVersionCode() {
        // Parsed the same way as getVersionCode, with the same failure on non-numeric text.
        return Integer.parseInt(appInfo.getUpdateVersionCode());
    }


}
