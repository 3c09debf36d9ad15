/*
 * Writes a plain-text snapshot to info.txt in the recovery folder and returns that file's path. It
 * holds the device id, current user, app version, phone model, SDK level, ABI width, Wi-Fi SSID
 * and the time the user typed, each as one "key:value" line.
 */
package com.f101.vrlite.biz.center.recovery.collector;

import android.os.Build;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.biz.center.recovery.collection.CollectEvent;
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.core.util.DeviceAbi;
import com.f101.vrlite.common.core.util.FileUtils;
import com.f101.vrlite.common.services.ServiceLocator;
import com.bravador.components.base.network.NetworkUtils;

import java.util.Map;

public final class UserInfoCollector extends CollectEvent {

    @Override
    public FeedbackLogType getLogType() {
        return FeedbackLogType.USER_INFO;
    }

    @Override
    public String buildMessage(Map<String, ?> params) {
        // Each entry ends in "\n" except the last, so the file has eight lines with no trailing
        // newline.
        String did = "did:" + UserInfoLocator.getUserInfo().getDid() + "\n";
        String info = "userInfo:" + ServiceLocator.getService(IAccountApi.class).getDataApi().getCurrentUser().getUserInfo() + "\n";
        String version = "versionCode:" + AppInfoLocator.getAppInfo().getSSVersionName() + "\n";
        String phoneType = "phoneType:" + Build.MODEL + "\n";
        String sdkVersion = "android-sdk:" + Build.VERSION.SDK_INT + "\n";
        String is64Bit = "is64Bit:" + DeviceAbi.INSTANCE.is64Bit() + "\n";
        String wifi = "curWifiSsid:" + NetworkUtils.INSTANCE.getWifiSsid() + "\n";
        // The value comes from the feedback dialog's time field; if the key is absent, string
        // concatenation yields "time:null".
        String time = "time:" + params.get("timeStr");

        // The lines are joined in this fixed order and written in a single call.
        FileUtils.overwriteString(getInfoFileName(), did + info + version + phoneType +
                sdkVersion + is64Bit + wifi + time);

        return getInfoFileName();
    }


    public String getInfoFileName() {
        return RecoveryPaths.INSTANCE.getRecoveryDir() + "info.txt";
    }

}
