// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// holds the configuration the app hands it at start (and reports the user kept signed in to it).
package com.ss.android.account;

import com.bytedance.sdk.account.impl.AccountDelegate;
import com.ss.android.IAccountConfig;

public final class AccountInit {
    private static volatile IAccountConfig config;

    private AccountInit() {
    }

    public static void init(IAccountConfig accountConfig) {
        config = accountConfig;
        AccountDelegate.reportStoredUser();
    }

    public static IAccountConfig getConfig() {
        return config;
    }
}
