// Stand-in for the account SDK's bound third-party platform entry (its token and expiry).
package com.ss.android.account.model;

public class PlatformEntry {
    public final String name;
    public String token;
    public long expireTime;

    public PlatformEntry(String name, String token, long expireTime) {
        this.name = name;
        this.token = token;
        this.expireTime = expireTime;
    }
}
