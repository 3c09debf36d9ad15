// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the app's account configuration: host, context, switches, captcha verifier, login policy and
// event reporter.
package com.ss.android;

import com.bytedance.sdk.account.utils.AccountEventReporter;
import com.ss.android.account.captcha.ICaptchaVerifier;
import com.ss.android.account.policy.ILoginPolicy;

public abstract class AbsAccountConfig implements IAccountConfig {
    public abstract boolean c();

    public abstract boolean d();

    public abstract ICaptchaVerifier getCaptchaVerifier();

    public abstract ILoginPolicy getLoginPolicy();

    public abstract boolean g();

    public abstract AccountEventReporter getEventReporter();
}
