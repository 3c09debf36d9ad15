// Stands for the hybrid monitor SDK's per-event info (no registry serves it): free-form tags.
package com.bytedance.android.monitorV2.extra;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventInfo {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public Map<String, Object> getTags() {
        return tags;
    }
}
