package com.f101.vrlite.common.account.impl;

import com.bytedance.applog.AppLog;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Events go straight to AppLog, without the event_type field that AppLogWrapper adds.
 */
public final class AppLogEventReporter implements com.bytedance.sdk.a.l.c_2 {
    @Override  // com.bytedance.sdk.a.l.c_2
    public void a(long userId, String extra) {
        // Only userId is forwarded.
        AppLog.setUserID(userId);
    }

    @Override  // com.bytedance.sdk.a.l.c_2
    public void a(String event, JSONObject params) {
        Intrinsics.checkNotNullParameter(event, "event");
        AppLog.onEventV3(event, params);
    }
}
