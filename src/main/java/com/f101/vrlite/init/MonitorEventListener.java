/*
 * Event monitor for event tracing that passes each event straight to ApmAgent.monitorEvent.
 */
package com.f101.vrlite.init;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.apm.ApmAgent;
import com.f100.android.report.EventMonitor;


import org.json.JSONObject;

public final class MonitorEventListener implements EventMonitor {

  @Override
  public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {

      // Only the service name is checked; category, metric and extra are passed through as given,
      // null or not.
      Intrinsics.checkNotNullParameter(serviceName, "serviceName");
      ApmAgent.monitorEvent(serviceName, category, metric, extra);

  }

    MonitorEventListener() {
  }
}
