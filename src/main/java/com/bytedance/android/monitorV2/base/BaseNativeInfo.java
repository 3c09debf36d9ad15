/*
 * Adds an event type to the JSON that the parent NativeInfo builds, and gives a short text form
 * that shows only that event type.
 */
package com.bytedance.android.monitorV2.base;

import com.bytedance.android.monitorV2.util.JsonUtils;

import org.json.JSONObject;

public abstract class BaseNativeInfo extends NativeInfo {

    public String eventType;
    
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // The parent fills the object first, then the event type goes in under event_type.
        JsonUtils.put(json, "event_type", eventType);
        return json;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseNativeInfo{");
        builder.append("eventType='");
        builder.append(eventType);
        builder.append("'");
        builder.append("}");
        return builder.toString();
    }
}
