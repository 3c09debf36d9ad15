// Stand-in for the APM SDK's IApmAgent service: the SDK's own implementation, which ServiceManager
// finds by name; custom monitor events go to ApmAgent.
package com.bytedance.apm;

import com.bytedance.services.apm.api.IApmAgent;

import org.json.JSONObject;

public final class ApmAgentService implements IApmAgent {
    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        ApmAgent.monitorEvent(serviceName, category, metric, logExtra);
    }
}
