/*
 * Forwards account SDK user ids and events to AppLog unchanged.
 */
package com.f101.vrlite.common.account.impl;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.account.utils.AccountEventReporter;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AppLogEventReporter implements AccountEventReporter {
    @Override  // com.bytedance.sdk.account.utils.AccountEventReporter
    public void setUserId(long userId, String extra) {
        // The extra string is ignored; only the numeric id reaches AppLog.
        AppLog.setUserID(userId);
    }

    @Override  // com.bytedance.sdk.account.utils.AccountEventReporter
    public void onEvent(String event, JSONObject params) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only event is checked for null; params go to AppLog as given.
        AppLog.onEventV3(event, params);
    }
}
