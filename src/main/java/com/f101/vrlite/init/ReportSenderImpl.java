/*
 * Sends event-trace reports to the app log. It copies the report parameters into JSON, lets
 * EventTraceInitTask fill in missing required fields, and in local-test builds logs the
 * pretty-printed result before sending.
 */
package com.f101.vrlite.init;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.f100.android.report.ParamsSource;
import com.f100.android.report.TraceSender;
import com.f101.vrlite.common.applog.AppLogWrapper;


import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSenderImpl implements TraceSender {

  @Override
  public void send(String eventName, ParamsSource reportParams) {
    try {
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      Intrinsics.checkNotNullParameter(reportParams, "reportParams");
      JSONObject params = new JSONObject(reportParams.getAll());
      // Runs before logging and sending, so both see the filled-in fields.
      EventTraceInitTask.fillRequiredFields(task, params);
      if (localTest) {
        // toString(4) indents nested values by four spaces; this line is written only when
        // localTest is true.
        Log.d("ReportSenderImpl", "eventName: " + eventName + "\n" + params.toString(4));
      }

      AppLogWrapper.INSTANCE.onEvent(eventName, params);
    } catch (JSONException e) {
      // Rethrown unchecked, so a JSONException from filling or printing propagates out of send and
      // the event is not sent.
      throw sneakyThrow(e);
    }
  }

  ReportSenderImpl(EventTraceInitTask task, boolean localTest) {
    this.task = task;
    this.localTest = localTest;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure, the cast has no effect and the checked exception is thrown unchanged.
    throw (T) thrown;
  }

  final EventTraceInitTask task;
  final boolean localTest;
}
