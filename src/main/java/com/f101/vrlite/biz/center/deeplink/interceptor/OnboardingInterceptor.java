/*
 * Routes an onboarding deep link to one of three app pages. The decision depends on login state
 * and on a hash query parameter. matchInterceptRules picks the links by prefix, and
 * onInterceptRoute checks the hash and from parameters. It then passes control to navigateToHome,
 * which compares the hash with the MD5 of the logged-in user's uid. Every page is opened from the
 * activity that ActivityMonitor reports as current, not from the Context given to the interceptor.
 */
package com.f101.vrlite.biz.center.deeplink.interceptor;

import android.content.Context;
import android.net.Uri;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.interceptor.IInterceptor;
import com.bytedance.sdk.account.utils.Md5Utils;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.services.ServiceLocator;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 处理 vrlite://onboarding 跳转：未登录进入登录页，hash 与当前用户不一致进入我的页，否则进入项目页
 */
public final class OnboardingInterceptor implements IInterceptor {
    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    public static final OnboardingInterceptor INSTANCE = new OnboardingInterceptor();

    private OnboardingInterceptor() {
    }

    @Override
    public boolean onInterceptRoute(Context context, com.bytedance.router.RouteIntent routeIntent) {
        Uri uri = Uri.parse(routeIntent.getOriginUrl());
        String hash = uri.getQueryParameter("hash");
        String from = uri.getQueryParameter("from");

        if (hash == null) {
            ALog.e("OnboardingInterceptor", "缺少参数hash");
            return true;
        }
        if (from == null) {
            ALog.e("OnboardingInterceptor", "缺少参数from");
            return true;
        }

        // Only this exact, case-sensitive from value leads to navigation.
        if (Intrinsics.areEqual(from, "snssdk1488")) {
            navigateToHome(hash);
        } else {
            ALog.e("OnboardingInterceptor", Intrinsics.stringPlus("未知渠道from: ", from));
        }
        return true;
    }

    /**
     * Not logged in always opens the login page, whatever the hash is. When logged in, the
     * projects page opens if the hash is "0" or matches the uid MD5 ignoring case; any other hash
     * opens the mine page. For example, hash "0" opens projects, and the MD5 in upper case also
     * opens projects.
     */
    private void navigateToHome(String hash) {
        IAccountApi accountApi = ServiceLocator.getService(IAccountApi.class);
        if (accountApi.getUserApi().isLoggedIn()) {
            String myHash = Md5Utils.md5Hex(String.valueOf(UserInfoLocator.getUserInfo().getUid()));
            if (!Intrinsics.areEqual(hash, "0") && !StringsKt.equals(myHash, hash, true)) {
                SmartRouter.buildRoute(ActivityMonitor.Companion.getInstance().getCurrentActivity(), "vrlite://home/mine").open();
            } else {
                SmartRouter.buildRoute(ActivityMonitor.Companion.getInstance().getCurrentActivity(), "vrlite://home/projects").open();
            }
        } else {
            SmartRouter.buildRoute(ActivityMonitor.Companion.getInstance().getCurrentActivity(), "vrlite://login").open();
        }

    }

    @Override
    public boolean matchInterceptRules(com.bytedance.router.RouteIntent routeIntent) {
        String originUrl = routeIntent.getOriginUrl();
        // Case-sensitive prefix test, so any URL that begins with this text matches, including
        // ones with longer paths.
        return StringsKt.startsWith(originUrl, "vrlite://onboarding", false);
    }
}
