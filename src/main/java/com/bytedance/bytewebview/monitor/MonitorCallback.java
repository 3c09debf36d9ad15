/*
 * Receiver for monitor reports; BwMonitor forwards status reports, events and service-enabled
 * queries to the one implementation set as its delegate.
 */
package com.bytedance.bytewebview.monitor;

import org.json.JSONObject;

/**
 * Monitor callback for ByteWebView.
 */
public interface MonitorCallback {

   void onStatusReport(String serviceName, int status, JSONObject category, JSONObject logExtra);

   void onEventReport(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

   boolean isServiceEnabled(String serviceName);

}
