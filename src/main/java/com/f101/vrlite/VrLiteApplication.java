package com.f101.vrlite;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.config.InitConfig;
import com.bytedance.lego.init.config.ProcessMatchMode;
import com.bytedance.lego.init.model.InitPeriod;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.common.core.context.service.AppContextProvider;
import com.f101.vrlite.common.core.init.InitDispatcher;
import com.f101.vrlite.common.services.ServiceLocator;
import com.f101.vrlite.init.PanoramaLogger;

/**
 * The app's Application: registers the services, sets the AppContext, then reports its four init
 * periods to the init scheduler. The attachBaseContext periods (router, key-value store, monitors,
 * web view setup) run at once; the onCreate periods (log, analytics, crash, network, account,
 * settings) go through InitDispatcher, which holds them until the privacy terms are agreed.
 */
public class VrLiteApplication extends Application {
    private static final String API = "com.f101.vrlite.biz.center.api.";
    private static final String BIZ = "com.f101.vrlite.biz.center.";
    private static final String CORE = "com.f101.vrlite.common.core.context.";

    @Override
    protected void attachBaseContext(Context base) {
        registerServices();
        ServiceLocator.getService(AppContextProvider.class).init(this);
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : base.getPackageName();
        InitScheduler.init(new InitConfig(this, process, true, false, ProcessMatchMode.EQUAL));
        InitScheduler.onPeriodStart(InitPeriod.APP_ATTACHBASE2SUPER);
        InitScheduler.onPeriodEnd(InitPeriod.APP_ATTACHBASE2SUPER);
        super.attachBaseContext(base);
        InitScheduler.onPeriodStart(InitPeriod.APP_SUPER2ATTACHBASEEND);
        InitScheduler.onPeriodEnd(InitPeriod.APP_SUPER2ATTACHBASEEND);
    }

    @Override
    public void onCreate() {
        // The key-value store is set up by now (keva runs in APP_ATTACHBASE2SUPER).
        InitDispatcher.instance.setDeferred(!PrivacySettings.INSTANCE.isAgreed());
        InitDispatcher.instance.dispatchPeriod(InitPeriod.APP_ONCREATE2SUPER);
        super.onCreate();
        InitDispatcher.instance.dispatchPeriod(InitPeriod.APP_SUPER2ONCREATEEND);
        // The panorama camera SDK and its log routing: no task of the init table starts it.
        new PanoramaLogger().start();
    }

    /** The tasks of the attachBaseContext periods run before the framework has the app context. */
    @Override
    public Context getApplicationContext() {
        Context context = getBaseContext() != null ? super.getApplicationContext() : null;
        return context != null ? context : this;
    }

    /** Services by class name, so each is there as soon as its part is in the build. */
    private static void registerServices() {
        ServiceLocator.register(CORE + "service.AppContextProvider", CORE + "impl.AppContext");
        ServiceLocator.register(CORE + "service.AppInfoProvider", CORE + "impl.AppInfo");
        ServiceLocator.register(CORE + "service.UserInfoProvider", CORE + "impl.UserInfo");
        ServiceLocator.register(API + "vraccount.api.IAccountApi", BIZ + "vraccount.AccountImpl");
        ServiceLocator.register(API + "vrstoremanager.api.IVRStoreManager", BIZ + "vrstoremanager.impl.VRStoreManagerImpl");
        ServiceLocator.register(API + "vrstoremanager.api.IVRStorePlugin", BIZ + "vrstoremanager.impl.VRStorePluginImpl");
        ServiceLocator.register(API + "vrstoremanager.track.api.IViewPointTraceReocrdService",
                BIZ + "vrstoremanager.track.ViewPointTraceReocrdServiceImpl");
        ServiceLocator.register(API + "deeplink_api.IDeeplinkService", BIZ + "deeplink.DeeplinkService");
        ServiceLocator.register(API + "jsb.IJsbService", BIZ + "jsb.JsbServiceImpl");
        ServiceLocator.register(API + "recovery.IVRRecoveryService", BIZ + "recovery.VRRecoveryService");
        ServiceLocator.register(API + "algorithm.IAlgorithmService", BIZ + "algorithm.AlgorithmServiceImpl");
        ServiceLocator.register("com.bytedance.services.app.common.context.api.AppCommonContext",
                "com.f101.vrlite.common.update.AppCommonContextImpl");
        ServiceLocator.register("com.ss.android.update.IUpdateConfig", "com.f101.vrlite.common.update.IUpdateConfigImpl");
        ServiceLocator.register("com.ss.android.update.UpdateService", "com.ss.android.update.UpdateServiceImpl");
        ServiceLocator.register("com.bytedance.news.common.settings.SettingsConfigProvider",
                "com.f101.vrlite.common.settings.init.SettingsConfigProviderImpl");
    }
}
