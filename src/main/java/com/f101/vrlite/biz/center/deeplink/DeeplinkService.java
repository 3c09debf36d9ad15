/*
 * Routes deeplinks through the router, deferring them when the home activity is not running. init
 * must run first, because it sets the home activity class and registers the onboarding
 * interceptor. handleDeeplink dispatches at once if an activity of that class is on the monitored
 * stack. Otherwise it stores the link in a single pending slot and opens the home route, and a
 * later resumePendingDeeplink call dispatches and clears it. Links the router cannot open produce
 * a toast instead of navigation.
 */
package com.f101.vrlite.biz.center.deeplink;

import android.app.Activity;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.interceptor.IInterceptor;
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService;
import com.f101.vrlite.biz.center.deeplink.interceptor.OnboardingInterceptor;
import com.f101.vrlite.common.core.activity.ActivityMonitor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * 首页未启动时先缓存 deeplink 并跳转到首页，之后由 resumePendingDeeplink 继续分发
 */
public final class DeeplinkService implements IDeeplinkService {
    /**
     * This stays null until init runs, and then no stack entry matches it, so every link would be
     * deferred.
     */
    private Class<? extends Activity> homeActivityClass;
    /**
     * There is only one pending slot, so a second link that arrives before resumePendingDeeplink
     * replaces the first.
     */
    private String pendingDeeplink;

    public void init(Class<? extends Activity> cls) {
        this.homeActivityClass = cls;
        registerInterceptor();
    }

    public void handleDeeplink(Activity activity, String deeplink) {
        if (isHomeActivityExists()) {
            dispatchDeeplink(activity, deeplink);
            return;
        }
        savePendingDeeplink(deeplink);
        routeToHomeActivity(activity);
    }

    /**
     * Dispatches before clearing, and does nothing when no link is pending, so calling it again is
     * harmless.
     */
    public void resumePendingDeeplink(Activity activity) {
        String deeplink = this.pendingDeeplink;
        if (deeplink != null) {
            dispatchDeeplink(activity, deeplink);
            this.pendingDeeplink = null;
        }
    }

    private final void registerInterceptor() {
        SmartRouter.addInterceptor((IInterceptor) OnboardingInterceptor.INSTANCE);
    }

    private final void routeToHomeActivity(Activity activity) {
        // This only opens the home route, and the stored link waits until resumePendingDeeplink is
        // called.
        SmartRouter.buildRoute(activity, "vrlite://home").open();
    }

    private final boolean isHomeActivityExists() {
        // Scans the whole monitored stack for an activity whose runtime class is exactly
        // homeActivityClass, so subclasses do not count.
        List<Activity> activities = ActivityMonitor.Companion.getInstance().getActivityStack();
        boolean found = false;
        Iterator<Activity> it = activities.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (Intrinsics.areEqual(it.next().getClass(), this.homeActivityClass)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private final void savePendingDeeplink(String deeplink) {
        this.pendingDeeplink = deeplink;
    }

    private final void dispatchDeeplink(Activity activity, String deeplink) {
        // When SmartRouter.canOpen(deeplink) returns false, a toast naming the link is shown instead.
        if (SmartRouter.canOpen(deeplink)) {
            SmartRouter.buildRoute(activity, deeplink).open();
        } else {
            ToastPresenter.ToastPresenterFactory.createTextToast$default(ToastPresenter.FACTORY, activity, Intrinsics.stringPlus("无法支持打开deeplink: ", deeplink), 0, 0, 0, 0, 60, (Object) null).show();
        }
    }
}
