package com.f101.vrlite.common.account.config;

import android.content.Context;

import com.bytedance.sdk.a.l.c_2;
import com.f101.vrlite.common.account.impl.AppLogEventReporter;
import com.f101.vrlite.common.account.impl.BdTuringVerifier;
import com.f101.vrlite.common.account.impl.LoginPolicy;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.account.a.b_2;

/**
 * Each factory method returns a new object on every call.
 */
public final class AccountConfig extends com.ss.android.a_2 {

    @Override
    public String a() {
        // This is the same host string that TwiceVerifyDependImpl.host() returns, so keep the two
        // in step.
        return "i.vrapp.example";
    }

    @Override
    public Context b() {
        // This returns the application context, not an activity.
        return (Context) AppContextLocator.getAppContext().getApplication();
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
    public b_2 e() {
        return new BdTuringVerifier();
    }

    @Override
    public com.ss.android.account.c.a_2 f() {
        return new LoginPolicy();
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public c_2 h() {
        return new AppLogEventReporter();
    }
}
