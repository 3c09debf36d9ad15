package com.f101.vrlite.common.update;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.app.common.context.api.AppCommonContext;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.ss.android.update.IUpdateConfig;
import com.ss.android.update.aj;
import com.ss.android.update.cc;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Builds the update configuration fresh on each call, capturing whichever activity is current at
 * that moment.
 */
public final class IUpdateConfigImpl implements IUpdateConfig {

    @Override
    public aj getUpdateConfig() {
        int appIcon = AppIconResources.Mipmap.ic_launcher;
        cc updateTipConfig = new cc();
        updateTipConfig.d = 1;
        updateTipConfig.c = true;
        updateTipConfig.b = 1000 * 1;
        // A weak reference, so a held config does not keep the activity alive. It may be null from
        // the start, or cleared later.
        updateTipConfig.a = new WeakReference<>(ActivityMonitor.Companion.getInstance().getCurrentActivity());

        // The device id is read once here and passed to the builder as text.
        String deviceId = String.valueOf(UserInfoLocator.getUserInfo().getDid());

        AppCommonContext context = ServiceManager.getService(AppCommonContext.class);
        Intrinsics.checkNotNullExpressionValue(context, "getService(AppCommonContext::class.java)");

        return new aj.a_2()
                .a(context)
                .a(new UpdateCallback())
                .a(appIcon)
                .a("com.f101.vrlite.fileprovider")
                .a(updateTipConfig)
                .a(true)
                .b(deviceId)
                .a();
    }
}
