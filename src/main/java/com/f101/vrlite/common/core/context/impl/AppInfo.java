/*
 * Reports fixed build identifiers alongside values read at runtime about the installed app. The
 * aid, app name, git details and debug flag are constants. The channel comes from ChannelReader,
 * the SS and update version values from MetaDataReader by key, and version code and name from
 * PackageManager for the app's own package. Every runtime lookup resolves the Application through
 * AppContextLocator, so AppContext must be initialized before any of them is called.
 */
package com.f101.vrlite.common.core.context.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.channel.ChannelReader;
import com.f101.vrlite.common.core.context.service.AppInfoProvider;
import com.f101.vrlite.common.core.util.MetaDataReader;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo implements AppInfoProvider {
    /**
     * Flag 0 requests no extra package details; versionCode becomes its decimal text, and a
     * missing package yields an empty string after the stack trace is printed.
     */
    private String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getAid() {
        return "000000";
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public int getAidInInt() {
        // Parses the same digits getAid returns, so the leading zeros are dropped and "000000"
        // yields 0.
        return Integer.parseInt("000000");
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getAppName() {
        return "vr_lite";
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getChannel() {
        String channel = ChannelReader.getChannel(AppContextLocator.getAppContext().getApplication());
        // an empty channel falls back to "update"
        if ((channel.length() > 0 ? channel : null) == null) {
            return "update";
        }
        return channel;
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getGitHeadInfo() {
        return "0d71757b update:change version code";
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getGitHeadSha() {
        return "0d71757b";
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getGitUser() {
        return "build-user@mail.example";
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getSSVersionCode() {
        return MetaDataReader.instance.getMetaData(AppContextLocator.getAppContext().getApplication(), "SS_VERSION_CODE", "0");
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getSSVersionName() {
        return MetaDataReader.instance.getMetaData(AppContextLocator.getAppContext().getApplication(), "SS_VERSION_NAME", "0");
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getUpdateVersionCode() {
        return MetaDataReader.instance.getMetaData(AppContextLocator.getAppContext().getApplication(), "UPDATE_VERSION_CODE", "0");
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getVersionCode() {
        // Resolves the Application on each call, so the value reflects the installed package
        // rather than a constant.
        return getVersionCode(AppContextLocator.getAppContext().getApplication());
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public String getVersionName() {
        return getVersionName(AppContextLocator.getAppContext().getApplication());
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public boolean isDebug() {
        return false;
    }

    @Override // com.f101.vrlite.common.core.context.service.AppInfoProvider
    public boolean isLocalTest() {
        // Compares the resolved channel, so an empty channel, which has already become "update",
        // never counts as local test.
        return Intrinsics.areEqual(getChannel(), "local_test");
    }
}
