// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the captcha verifier the SDK asks when the server challenges a call.
package com.ss.android.account.captcha;

import android.content.Context;

public interface ICaptchaVerifier {
    boolean init(Context context);

    void verify(int challengeCode, String decisionConf, VerifyCallback callback);

    /** Told the outcome of a challenge. */
    interface VerifyCallback {
        void a();

        void b();
    }
}
