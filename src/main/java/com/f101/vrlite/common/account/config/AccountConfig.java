/*
 * Fixed settings handed to the account SDK through AccountInit: a host string, the application
 * from AppContextLocator, and constant flags. The captcha verifier, login policy and event
 * reporter getters each build a new object on every call, so nothing is shared between calls.
 */
package com.f101.vrlite.common.account.config;

import android.content.Context;

import com.bytedance.sdk.account.utils.AccountEventReporter;
import com.f101.vrlite.common.account.impl.AppLogEventReporter;
import com.f101.vrlite.common.account.impl.BdTuringVerifier;
import com.f101.vrlite.common.account.impl.LoginPolicy;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.AbsAccountConfig;
import com.ss.android.account.captcha.ICaptchaVerifier;
import com.ss.android.account.policy.ILoginPolicy;

public final class AccountConfig extends AbsAccountConfig {

    @Override
    public String host() {
        return "i.vrapp.example";
    }

    @Override
    public Context getApplicationContext() {
        return AppContextLocator.getAppContext().getApplication();
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public ICaptchaVerifier getCaptchaVerifier() {
        // The returned verifier holds no BdTuring instance until its init(Context) is called.
        return new BdTuringVerifier();
    }

    @Override
    public ILoginPolicy getLoginPolicy() {
        return new LoginPolicy();
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public AccountEventReporter getEventReporter() {
        return new AppLogEventReporter();
    }
}
