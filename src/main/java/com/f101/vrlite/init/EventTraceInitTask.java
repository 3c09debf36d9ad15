package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f100.android.event_trace.EventTraceManager;
import com.f100.android.event_trace.ReportConfig;
import com.f100.android.report.ErrorReporter;
import com.f100.android.report.ParamsProcessor;
import com.f100.android.report.TraceSender;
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
        .setReporter((TraceSender) (new ReportSenderImpl(this, isDebug)))
        .setFragmentResolver((ParamsProcessor) (new MonitorEventListener()))
        .setErrorReporter((ErrorReporter) (new com.f101.vrlite.init.ErrorReporter()))
        .setDebug(isDebug)
        .build();
    EventTraceManager.instance.setConfig(reportConfig);
  }

  private final void addRequiredFields(JSONObject $this$addRequiredFields) throws JSONException {
    // All five keys leave this method with a non-empty value. For example, an empty object gains
    // five "be_null" entries, and values already present are kept.
    this.fillIfEmpty($this$addRequiredFields, "page_type");
    this.fillIfEmpty($this$addRequiredFields, "element_type");
    this.fillIfEmpty($this$addRequiredFields, "origin_from");
    this.fillIfEmpty($this$addRequiredFields, "enter_from");
    this.fillIfEmpty($this$addRequiredFields, "element_from");
  }

  private final void fillIfEmpty(JSONObject $this$fillIfEmpty, String key) throws JSONException {
    // optString gives an empty string for an absent key, so absent and empty values get the same
    // placeholder.
    String value = $this$fillIfEmpty.optString(key);
    if (value == null || value.length() == 0) {
      // put replaces an existing empty value under the same key.
      $this$fillIfEmpty.put(key, "be_null");
    }

  }
}
