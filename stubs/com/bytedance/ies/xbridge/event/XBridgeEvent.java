// Stand-in for the older xbridge event model (com.bytedance.ies.xbridge.event), written from its callers.
package com.bytedance.ies.xbridge.event;

import java.util.Map;

public final class XBridgeEvent {
    private final String eventName;
    private final long timestamp;
    private Map<String, ?> params;

    public XBridgeEvent(String eventName, long timestamp, Map<String, ?> params) {
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
    }

    public XBridgeEvent(String eventName, long timestamp, Map<String, ?> params, int mask, Object marker) {
        this(eventName, timestamp, (mask & 4) != 0 ? null : params);
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, ?> getParams() {
        return params;
    }

    public void setParams(Map<String, ?> params) {
        this.params = params;
    }
}
