package com.bytedance.android.monitorV2.event;

import com.bytedance.android.monitorV2.extra.CustomPayload;

public final class CustomEvent extends HybridEvent {
    private CustomPayload payload;

    public CustomEvent() {
        // Every instance has the fixed event type "custom", and its payload stays null until
        // setPayload is called.
        super("custom");
    }

    public final CustomPayload getPayload() {
        return this.payload;
    }

    public final void setPayload(CustomPayload customPayload) {
        this.payload = customPayload;
    }
}
