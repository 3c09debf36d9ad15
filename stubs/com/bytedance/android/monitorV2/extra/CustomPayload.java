// Stands for the hybrid monitor SDK's custom report content (no registry serves it).
package com.bytedance.android.monitorV2.extra;

import org.json.JSONObject;

public class CustomPayload {
    private final String eventName;
    private final JSONObject category;
    private final JSONObject metric;
    private final String source;
    private final int level;

    public CustomPayload(String eventName, JSONObject category, JSONObject metric, String source, int level) {
        this.eventName = eventName;
        this.category = category;
        this.metric = metric;
        this.source = source;
        this.level = level;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getCategory() {
        return category;
    }

    public JSONObject getMetric() {
        return metric;
    }

    public String getSource() {
        return source;
    }

    public int getLevel() {
        return level;
    }
}
