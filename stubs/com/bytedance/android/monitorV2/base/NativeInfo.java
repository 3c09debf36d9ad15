// Stands for the hybrid monitor SDK's info base (no registry serves it): an info writes its
// fields into a JSON object.
package com.bytedance.android.monitorV2.base;

import org.json.JSONObject;

public abstract class NativeInfo {
    public void appendTo(JSONObject jsonObject) {
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        appendTo(json);
        return json;
    }
}
