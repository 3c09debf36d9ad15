/*
 * Logs app events through AppLog after tagging each one with a fixed event_type field.
 */
package com.f101.vrlite.common.applog;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.bytedance.applog.AppLog;


import org.json.JSONObject;

public final class AppLogWrapper {

    public static final AppLogWrapper INSTANCE = new AppLogWrapper();

    private AppLogWrapper() {
    }

    public final void onEvent(String eventName, JSONObject params) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            // The tag is written into the caller's JSONObject and overwrites any existing
            // event_type.
            params.put("event_type", "vr_linxuan_app");
            AppLog.onEventV3(eventName, params);
        } catch (Throwable error) {
            Log.e("AppLogWrapper", Intrinsics.stringPlus("onEvent with JSONObject, err: ", error));
        }
    }
}
