// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the signed-in user: id, session key, mobile and profile.
package com.bytedance.sdk.account.user;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUser {
    public long userId;
    public String sessionKey;
    public String mobile;
    private final JSONObject profile = new JSONObject();

    public AccountUser(long userId, String sessionKey, String mobile, String name) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.mobile = mobile;
        if (name != null) {
            try {
                profile.put("name", name);
            } catch (JSONException ignored) {
            }
        }
    }

    public JSONObject getProfile() {
        return profile;
    }
}
