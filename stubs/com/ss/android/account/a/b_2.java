// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the captcha verifier the SDK asks when the server challenges a call.
package com.ss.android.account.a;

import android.content.Context;

public interface b_2 {
    boolean a(Context context);

    void a(int challengeCode, String decisionConf, a_2 callback);

    /** Told the outcome of a challenge. */
    interface a_2 {
        void a();

        void b();
    }
}
