// Stand-in for the update SDK's event logger: keeps each event (id and params) and logs it.
package com.ss.android.update;

import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventLogger {
    static final List<String> events = new CopyOnWriteArrayList<>();

    private EventLogger() {
    }

    public static void log(int eventId, String label, JSONObject params) {
        String line = eventId + (label != null ? " " + label : "") + (params != null ? " " + params : "");
        events.add(line);
        Log.i("UpdateEvent", line);
    }

    public static List<String> getEvents() {
        return events;
    }

    public static final class Builder {
        private final JSONObject json = new JSONObject();

        public static Builder create() {
            return new Builder();
        }

        public Builder append(String key, String value) {
            try {
                json.put(key, value);
            } catch (Exception ignore) {
            }
            return this;
        }

        public JSONObject build() {
            return json;
        }
    }
}
