// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// where the SDK reports its user id and events.
package com.bytedance.sdk.a.l;

import org.json.JSONObject;

public interface c_2 {
    void a(long userId, String extra);

    void a(String event, JSONObject params);
}
