// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the signed-in user: id in a, session key in g, mobile in h, profile from a().
package com.bytedance.sdk.a.k;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public long a;
    public String g;
    public String h;
    private final JSONObject profile = new JSONObject();

    public a_2(long userId, String sessionKey, String mobile, String name) {
        this.a = userId;
        this.g = sessionKey;
        this.h = mobile;
        if (name != null) {
            try {
                profile.put("name", name);
            } catch (JSONException ignored) {
            }
        }
    }

    public JSONObject a() {
        return profile;
    }
}
