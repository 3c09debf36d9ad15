/*
 * Captcha verifier backed by the BdTuring library. init builds a BdTuringConfig from app info, the
 * default locale's language and AppLog's ids. It also hooks event logging to AppLog and takes the
 * current activity from ActivityMonitor, then stores the initialized BdTuring instance. verify
 * later updates that instance's config with ids from UserInfoLocator and the challenge code.
 */
package com.f101.vrlite.common.account.impl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.ttnet.TTNetUtil;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.ss.android.account.captcha.AbsCaptchaVerifier;
import com.ss.android.account.captcha.ICaptchaVerifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds the BdTuring instance built in init(Context).
 */
public final class BdTuringVerifier extends AbsCaptchaVerifier {
    private BdTuring bdTuring;

    private static final void logEvent(String event, JSONObject params) {
        // Used as the config's event client, so BdTuring events are logged through AppLog like
        // other app events.
        AppLog.onEventV3(event, params);
    }

    private static final Activity getTopActivity() {
        // Supplied lazily through bdTuringDepend, so each call gives whichever activity
        // ActivityMonitor reports as current at that moment.
        return ActivityMonitor.Companion.getInstance().getCurrentActivity();
    }

    /**
     * This reads bdTuring, which only init(Context) assigns, so init(Context) must run first.
     */
    @Override
    public void verify(int challengeCode, String decisionConf, ICaptchaVerifier.VerifyCallback callback) {
        Intrinsics.checkNotNullParameter(decisionConf, "decisionConf");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // These ids come from UserInfoLocator and replace the AppLog ids written into the config
        // at init.
        String deviceId = String.valueOf(UserInfoLocator.getUserInfo().getDid());
        String installId = String.valueOf(UserInfoLocator.getUserInfo().getIid());
        BdTuring turing = this.bdTuring;
        // Both checkNotNull calls throw at once if no instance was stored or the instance has no
        // config.
        Intrinsics.checkNotNull(turing);
        BdTuringConfig config = turing.getConfig();
        Intrinsics.checkNotNull(config);
        config.setDeviceId(deviceId).setInstallId(installId).setChallengeCode(challengeCode);
    }

    @Override
    public boolean init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BdTuringConfig build = new BdTuringConfig.Builder()
                .appId(AppInfoLocator.getAppInfo().getAid())
                .appName(AppInfoLocator.getAppInfo().getAppName())
                .appVersion(AppInfoLocator.getAppInfo().getVersionName())
                .language(Locale.getDefault().getLanguage())
                .channel(AppInfoLocator.getAppInfo().getChannel())
                .deviceId(AppLog.getDid())
                .installId(AppLog.getIid())
                .eventClient((event, params) -> logEvent(event, params))
                .bdTuringDepend(() -> getTopActivity())
                .twiceVerifyDepend(new TwiceVerifyDependImpl())
                .build(context);
        // The TTNet processor is set up before BdTuring.getInstance().init receives the built
        // config.
        TTNetUtil.setProcessorForTTNet();
        this.bdTuring = BdTuring.getInstance().init(build);
        return true;
    }
}
