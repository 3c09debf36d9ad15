// Stand-in for the app-info service interface of the common context SDK (AppCommonContext): what the
// update SDK and others read about the app; the app registers its implementation with ServiceManager.
package com.bytedance.services.app.common.context.api;

import android.content.Context;

public interface AppCommonContext {
    Context getContext();
    String getAbClient();
    String getAbGroup();
    String getAbFeature();
    String getDeviceId();
    String getChannel();
    String getTweakedChannel();
    int getAid();
    String getSdkAppId();
    int getVersionCode();
    String getVersion();
    String getManifestVersion();
    int getManifestVersionCode();
    String getAbVersion();
    String getAppName();
    String getStringAppName();
    String getFeedbackAppKey();
    long getAbFlag();
    int getUpdateVersionCode();
}
