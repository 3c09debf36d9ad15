/*
 * Entry activity that checks PrivacySettings.isAgreed in setupUi and either shows the consent
 * sheet or opens the home route and finishes. Its lifecycle callbacks are wrapped in ActivityAgent
 * trace markers, and onCreate and onResume dispatch InitDispatcher periods just before and just
 * after their super calls, so work tied to each period runs at that point. findCachedView memoizes
 * view lookups in viewCache.
 */
package com.f101.vrlite.biz.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.model.InitPeriod;
import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.uicomponents.screenadapt.StatusBarHelper;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.common.core.init.InitDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only found views are stored; an id with no view returns null each time and is looked up
     * again on the next call rather than cached as absent.
     */
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        // Ask for privacy consent first; otherwise go straight to home
        if (!PrivacySettings.INSTANCE.isAgreed()) {
            PrivacyFragment.Companion.show((FragmentActivity) this);
        } else {
            SmartRouter.buildRoute(this, "vrlite://home").open();
            // Finishing here keeps the splash out of the back stack once home is open.
            this.finish();
        }
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarHelper.INSTANCE.adjustViewForStatusBar((Activity) this, (View) null, 0, 0);
        StatusBarHelper.INSTANCE.setLightStatusBar((Activity) this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onCreate", true);
        // Registration comes first, before any SPLASH period is dispatched or super.onCreate runs.
        InitScheduler.registerSplashActivity((Activity) this);
        InitDispatcher.instance.dispatchPeriod(InitPeriod.SPLASH_ONCREATE2SUPER);
        // ONCREATE2SUPER is dispatched before super.onCreate and SUPER2ONCREATEEND after it;
        // swapping them would move those tasks to the other side of the base class's setup.
        super.onCreate(savedInstanceState);
        InitDispatcher.instance.dispatchPeriod(InitPeriod.SPLASH_SUPER2ONCREATEEND);
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onCreate", false);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onResume", true);
        InitDispatcher.instance.dispatchPeriod(InitPeriod.SPLASH_ONRESUME2SUPER);
        // Same before-and-after pairing as in onCreate, here around super.onResume.
        super.onResume();
        InitDispatcher.instance.dispatchPeriod(InitPeriod.SPLASH_SUPER2ONRESUMEEND);
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.splash.SplashActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
