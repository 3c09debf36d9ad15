// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// holds the configuration the app hands it at start (and reports the user kept signed in to it).
package com.ss.android.account;

public final class f_2 {
    private static volatile com.ss.android.f_2 config;

    private f_2() {
    }

    public static void a(com.ss.android.f_2 accountConfig) {
        config = accountConfig;
        com.bytedance.sdk.a.c.d_2.reportStoredUser();
    }

    public static com.ss.android.f_2 a() {
        return config;
    }
}
