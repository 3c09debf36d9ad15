// Stand-in for the account SDK's user info from a login response: the user's ids, mobile, country
// code, bound platforms and the raw "data" JSON.
package com.bytedance.sdk.account.user;

import com.ss.android.account.model.PlatformEntry;

import org.json.JSONObject;

import java.util.Map;

public class UserInfo {
    public String mobile;
    private final long userId;
    private final String secUid;
    private final Integer countryCode;
    private final Map<String, PlatformEntry> platforms;
    private final JSONObject data;

    public UserInfo(long userId, String secUid, String mobile, Integer countryCode,
                    Map<String, PlatformEntry> platforms, JSONObject data) {
        this.userId = userId;
        this.secUid = secUid;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.platforms = platforms;
        this.data = data;
    }

    public long getUserId() {
        return userId;
    }

    public String getSecUid() {
        return secUid;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public Map<String, PlatformEntry> getPlatforms() {
        return platforms;
    }

    public JSONObject getData() {
        return data;
    }
}
