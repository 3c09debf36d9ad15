// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the app's account configuration: host, context, switches, captcha verifier, login policy and
// event reporter.
package com.ss.android;

public abstract class a_2 implements f_2 {
    public abstract boolean c();

    public abstract boolean d();

    public abstract com.ss.android.account.a.b_2 e();

    public abstract com.ss.android.account.c.a_2 f();

    public abstract boolean g();

    public abstract com.bytedance.sdk.a.l.c_2 h();
}
