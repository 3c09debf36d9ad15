package com.f101.vrlite;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.config.InitConfig;
import com.bytedance.lego.init.config.ProcessMatchMode;
import com.bytedance.lego.init.model.InitPeriod;
import com.f101.vrlite.base.components.lifecycle.ActivityLifecycleObserver;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.common.core.context.service.AppContextProvider;
import com.f101.vrlite.common.core.init.InitDispatcher;
import com.f101.vrlite.common.services.ServiceLocator;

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
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : base.getPackageName();
        InitScheduler.init(new InitConfig(this, process, true, false, ProcessMatchMode.EQUAL));
        InitScheduler.onPeriodStart(InitPeriod.APP_ATTACHBASE2SUPER);
        InitScheduler.onPeriodEnd(InitPeriod.APP_ATTACHBASE2SUPER);
        super.attachBaseContext(base);
        InitScheduler.onPeriodStart(InitPeriod.APP_SUPER2ATTACHBASEEND);
        InitScheduler.onPeriodEnd(InitPeriod.APP_SUPER2ATTACHBASEEND);
        if (!InitScheduler.hasTaskTable()) {
            // Until the task table is in the build (some of its tasks wait for other parts), the
            // route table and the activity observer of the smart_router and view_relate tasks are
            // set up here, so the first screens can route and close.
            SmartRouterInitializer.INSTANCE.init();
            registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
        }
    }

    @Override
    public void onCreate() {
        // The key-value store is set up by now (keva runs in APP_ATTACHBASE2SUPER); until its task is
        // in the build, set it up here.
        if (!InitScheduler.hasTaskTable()) {
            com.f101.vrlite.common.prefs.KevaSharedPreferences.Companion.init(this);
        }
        InitDispatcher.instance.setDeferred(!PrivacySettings.INSTANCE.isAgreed());
        InitDispatcher.instance.dispatchPeriod(InitPeriod.APP_ONCREATE2SUPER);
        super.onCreate();
        InitDispatcher.instance.dispatchPeriod(InitPeriod.APP_SUPER2ONCREATEEND);
    }

    /** The tasks of the attachBaseContext periods run before the framework has the app context. */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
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
