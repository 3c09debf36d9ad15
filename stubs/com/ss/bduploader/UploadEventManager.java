// Stand-in for the uploader SDK's event queue: each finished file leaves one event that the app's
// upload code pops and forwards.
package com.ss.bduploader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadEventManager {
    public static final UploadEventManager instance = new UploadEventManager();
    private JSONArray events = new JSONArray();

    private UploadEventManager() {
    }

    synchronized void add(JSONObject event) {
        events.put(event);
    }

    public synchronized JSONArray popAllEvents() {
        JSONArray all = events;
        events = new JSONArray();
        return all.length() == 0 ? null : all;
    }
}
