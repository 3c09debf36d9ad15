/*
 * Starts AppLog with the app's id and channel. init builds an InitConfig from AppInfoLocator,
 * picks the primary or secondary URI config by flag, enables auto start and calls AppLog.init. It
 * then registers an AppLogDataObserver so loaded ids reach UserInfoLocator. Finally it sets header
 * fields describing the process ABI.
 */
package com.f101.vrlite.common.applog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.service.AppInfoProvider;
import com.f101.vrlite.common.core.util.DeviceAbi;


import java.util.HashMap;

public final class AppLogInitializer {
    public static final AppLogInitializer INSTANCE = new AppLogInitializer();

    private AppLogInitializer() {
    }

    private final IDataObserver createDataObserver() {
        return new AppLogDataObserver();
    }

    private final void setHeaderInfo() {
        HashMap<String, Object> headerInfo = new HashMap<>();
        // The header carries whether the process is 64-bit and the supported ABIs, both read from
        // DeviceAbi.
        headerInfo.put("is_process_64bit", DeviceAbi.INSTANCE.is64Bit());
        headerInfo.put("device_supports_abis", DeviceAbi.INSTANCE.getAbi());
        AppLog.setHeaderInfo(headerInfo);
    }

    public final void init(Context context, boolean useSecondaryUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppInfoProvider appInfo = AppInfoLocator.getAppInfo();
        String aid = appInfo.getAid();
        InitConfig initConfig = new InitConfig(aid, appInfo.getChannel());
        // true selects the secondary config, false the primary.
        initConfig.setUriConfig(useSecondaryUri ? UriConfigProvider.INSTANCE.getSecondaryUriConfig() : UriConfigProvider.INSTANCE.getPrimaryUriConfig());
        initConfig.setAutoStart(true);
        initConfig.setAppName(appInfo.getAppName());
        AppLog.init(context, initConfig);
        // A new observer object is created on every init call.
        AppLog.addDataObserver(createDataObserver());
        setHeaderInfo();
    }
}
