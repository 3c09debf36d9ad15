// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// where the SDK reports its user id and events.
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface AccountEventReporter {
    void setUserId(long userId, String extra);

    void onEvent(String event, JSONObject params);
}
