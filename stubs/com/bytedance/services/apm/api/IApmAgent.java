// Stands for the APM SDK's agent service (no registry serves it): custom monitor events.
package com.bytedance.services.apm.api;

import org.json.JSONObject;

public interface IApmAgent {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);
}
