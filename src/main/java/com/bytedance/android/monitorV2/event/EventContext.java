/*
 * Event of type "context" that exposes a native config, extra-info settings and an extra JSON
 * object through getters only. The constructor is protected, so instances come from this package
 * or from subclasses.
 */
package com.bytedance.android.monitorV2.event;

import com.bytedance.android.monitorV2.base.BaseNativeInfo;
import com.bytedance.android.monitorV2.extra.ExtraInfo;

import org.json.JSONObject;

public final class EventContext extends HybridEvent {
    private BaseNativeInfo config;
    private ExtraInfo settings;
    private JSONObject extra;

    public final BaseNativeInfo getConfig() {
        return this.config;
    }

    public final ExtraInfo getSettings() {
        return this.settings;
    }

    public final JSONObject getExtra() {
        return this.extra;
    }

    protected EventContext() {
        super("context");
    }
}
