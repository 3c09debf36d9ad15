/*
 * Supplies upload settings from app and network state: the app id from AppInfo, the region from
 * the current network type's name and a retry count from connectivity, with BOE reported off and
 * both event callbacks doing nothing.
 */
package com.f101.vrlite.common.upload.callback;

import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.network.NetworkUtils;
import com.ss.android.common.upload.UploadConfig;

import org.json.JSONObject;

public final class UploadConfigImpl implements UploadConfig {

    @Override // com.ss.android.common.upload.UploadConfig
    public String getAppId() {
        return AppInfoLocator.getAppInfo().getAid();
    }

    @Override // com.ss.android.common.upload.UploadConfig
    public String getRegion() {
        return NetworkUtils.INSTANCE.getNetworkType().getNetName();
    }

    @Override // com.ss.android.common.upload.UploadConfig
    public int getRetryCount() {
        // One retry while connected, none while offline.
        return NetworkUtils.INSTANCE.isConnected() ? 1 : 0;
    }

    @Override // com.ss.android.common.upload.UploadConfig
    public boolean isBoeEnabled() {
        // Reports false regardless of the environment flag that UploadTokenMapper checks when
        // choosing its host.
        return false;
    }

    @Override // com.ss.android.common.upload.UploadConfig
    public void onEvent(String event, JSONObject params) {
    }

    @Override // com.ss.android.common.upload.UploadConfig
    public void onEventExtra(String event, JSONObject params) {
    }
}
