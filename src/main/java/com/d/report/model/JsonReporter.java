/*
 * Fallback Reporter used while none is configured. It converts the params into a JSONObject and
 * logs it at info level through ReportLog, pretty-printed with four-space indentation between
 * start and end lines. It sends nothing anywhere else.
 */
package com.d.report.model;

import com.d.report.agent.ReportLog;
import com.d.report.callback.Reporter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.json.JSONObject;

public final class JsonReporter implements Reporter {
    @Override
    public void report(String event, Map<String, ? extends Object> params) {
        try {
            Intrinsics.checkParameterIsNotNull(event, "event");
            Intrinsics.checkParameterIsNotNull(params, "params");
            // toString(4) declares JSONException; the catch rethrows that or any other failure
            // unchanged, so the report thread sees the original exception.
            JSONObject rst = new JSONObject(params);
            ReportLog.INSTANCE.info("onReport " + event + " ==== start");
            ReportLog.INSTANCE.info(String.valueOf(rst.toString(4)));
            ReportLog.INSTANCE.info("onReport " + event + " ==== end");
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final JsonReporter INSTANCE = new JsonReporter();

    private JsonReporter() {
    }
}
