/*
 * Defines the event of type "custom" and a builder that collects a name, category, metric, source
 * and level, then wraps them in one CustomPayload set on a fresh event. Each build call creates a
 * new event and a new payload, so one builder can produce several events with the same values.
 */
package com.bytedance.android.monitorV2.event;

import com.bytedance.android.monitorV2.extra.CustomPayload;

public final class CustomEvent extends HybridEvent {
    private CustomPayload payload;

    public CustomEvent() {
        super("custom");
    }

    public final CustomPayload getPayload() {
        return this.payload;
    }

    public final void setPayload(CustomPayload customPayload) {
        this.payload = customPayload;
    }

    /** Builds a custom event with its payload: event name, category, metric, source and level. */
    public static final class Builder {
        private final String eventName;
        private org.json.JSONObject category;
        private org.json.JSONObject metric;
        private String source;
        /**
         * Stays 0 when setLevel is never called. Category, metric and source that are never set
         * stay null and are passed to the payload as null.
         */
        private int level;

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder setCategory(org.json.JSONObject category) {
            this.category = category;
            return this;
        }

        public Builder setMetric(org.json.JSONObject metric) {
            this.metric = metric;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public CustomEvent build() {
            CustomEvent event = new CustomEvent();
            event.setPayload(new CustomPayload(eventName, category, metric, source, level));
            return event;
        }
    }
}
