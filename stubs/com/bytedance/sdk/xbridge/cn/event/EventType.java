// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event;

/** Events the SDK itself fires; one is active while some page listens to it. */
public enum EventType {
    LoginStatusChange("x.loginStatusChange");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isActive() {
        return EventCenter.hasListener(eventName);
    }
}
