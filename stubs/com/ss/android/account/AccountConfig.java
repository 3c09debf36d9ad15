// Stand-in for the account SDK's global switches; the login info cache is on unless turned off.
package com.ss.android.account;

public final class AccountConfig {
    private static final AccountConfig INSTANCE = new AccountConfig();
    private volatile boolean loginInfoCacheEnabled = true;

    private AccountConfig() {
    }

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLoginInfoCacheEnabled() {
        return loginInfoCacheEnabled;
    }

    public void setLoginInfoCacheEnabled(boolean enabled) {
        loginInfoCacheEnabled = enabled;
    }
}
