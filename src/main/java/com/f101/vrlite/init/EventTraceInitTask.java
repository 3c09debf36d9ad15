package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f100.android.event_trace.EventTraceManager;
import com.f100.android.event_trace.ReportConfig;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Startup task that configures event tracing. Reports go through ReportSenderImpl, which calls
 * back into this task to fill missing required fields before sending.
 */
public final class EventTraceInitTask extends IInitTask {

  // Lets the event listener fill in the required fields of a report.
  public static final void fillRequiredFields(EventTraceInitTask task, JSONObject params) throws JSONException {
    task.addRequiredFields(params);
  }

  @Override
  public void run() {
    // The local-test flag drives both the report logging in ReportSenderImpl and the tracer's
    // debug mode.
    boolean isDebug = AppInfoLocator.getAppInfo().isLocalTest();
    ReportConfig reportConfig = (new ReportConfig.ReportConfigBuilder())
        .setApplication(AppContextLocator.getAppContext().getApplication())
        .setReporter(new ReportSenderImpl(this, isDebug))
        .setEventMonitor(new MonitorEventListener())
        .setErrorReporter(new com.f101.vrlite.init.ErrorReporter())
        .setDebug(isDebug)
        .build();
    EventTraceManager.instance.setConfig(reportConfig);
  }

  private final void addRequiredFields(JSONObject params) throws JSONException {
    // All five keys leave this method with a non-empty value. For example, an empty object gains
    // five "be_null" entries, and values already present are kept.
    this.fillIfEmpty(params, "page_type");
    this.fillIfEmpty(params, "element_type");
    this.fillIfEmpty(params, "origin_from");
    this.fillIfEmpty(params, "enter_from");
    this.fillIfEmpty(params, "element_from");
  }

  private final void fillIfEmpty(JSONObject params, String key) throws JSONException {
    // optString gives an empty string for an absent key, so absent and empty values get the same
    // placeholder.
    String value = params.optString(key);
    if (value == null || value.length() == 0) {
      // put replaces an existing empty value under the same key.
      params.put(key, "be_null");
    }

  }
}
