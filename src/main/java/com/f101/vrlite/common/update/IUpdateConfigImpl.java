/*
 * Builds the update library's configuration each time it is asked: the app context comes from the
 * service manager, plus the forced-update handler, launcher icon, file-provider authority, an
 * update tip tied to the current activity, and the device id. Checking starts on launch.
 */
package com.f101.vrlite.common.update;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.app.common.context.api.AppCommonContext;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.ss.android.update.IUpdateConfig;
import com.ss.android.update.UpdateConfig;
import com.ss.android.update.UpdateTipConfig;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class IUpdateConfigImpl implements IUpdateConfig {

    @Override
    public UpdateConfig getUpdateConfig() {
        int appIcon = AppIconResources.Mipmap.ic_launcher;
        UpdateTipConfig updateTipConfig = new UpdateTipConfig();
        // The tip is shown at most once, after a one-second delay.
        updateTipConfig.maxShowTimes = 1;
        updateTipConfig.enabled = true;
        updateTipConfig.delayMillis = 1000 * 1;
        // Held weakly, so the config does not keep the activity alive; the activity is the one
        // current when the config is built.
        updateTipConfig.activity = new WeakReference<>(ActivityMonitor.Companion.getInstance().getCurrentActivity());

        String deviceId = String.valueOf(UserInfoLocator.getUserInfo().getDid());

        AppCommonContext context = ServiceManager.getService(AppCommonContext.class);
        // Fails fast with an exception if no AppCommonContext service is registered, before the
        // builder runs.
        Intrinsics.checkNotNullExpressionValue(context, "getService(AppCommonContext::class.java)");

        return new UpdateConfig.Builder()
                .setAppCommonContext(context)
                .setForceUpdateHandler(new UpdateCallback())
                .setAppIcon(appIcon)
                .setFileProviderAuthority("com.f101.vrlite.fileprovider")
                .setUpdateTipConfig(updateTipConfig)
                .setCheckOnStart(true)
                .setDeviceId(deviceId)
                .build();
    }
}
