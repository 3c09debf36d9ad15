/*
 * Turns algorithm events, each given as an event name plus a JSON params string, into ReportSdk
 * elapsed-time reports under the biz type client_algorithm. Both report methods parse and send on
 * one shared single-thread executor. They therefore return at once, the reports go out in the
 * order they were submitted, and any parse or report failure is only logged. The other two methods
 * set or clear AlgorithmBridge.reportRegistered.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;
import com.ss.android.agilelogger.ALog;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class KtReportImpl {
    private static final String TAG = "EventReportImpl";
    public static final KtReportImpl INSTANCE = new KtReportImpl();

    private static final String BIZ_TYPE_CLIENT_ALGORITHM = "client_algorithm";
    private static final String INNER_KEY_DURATION = "duration";
    private static final String INNER_KEY_IS_SUCCESS = "is_success";
    /**
     * There is one worker thread, so tasks run one at a time in submit order, and a slow report
     * delays the ones after it.
     */
    private static final ExecutorService executors = Executors.newSingleThreadExecutor();

    private KtReportImpl() {
    }

    /**
     * Removes the key and parses its string form as a long, falling back to 0. For example, 125 or
     * "125" gives 125, while 12.5 becomes "12.5", which does not parse, and gives 0; a missing key
     * also gives 0.
     */
    private long removeForLong(JSONObject json, String key) {
        Object valueObj = json.remove(key);
        return null == valueObj ? 0 : Optional.ofNullable(StringsKt.toLongOrNull(valueObj + ""))
                .orElse(0L);
    }

    /**
     * The LinkedHashMap keeps the keys in the order the JSON iterator yields them, and entries
     * whose opt value is null are skipped.
     */
    private Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (null == value) {
                continue;
            }
            map.put(key, value);
        }
        return map;
    }

    public void ktReportImpl1(String event, String params) {
        executors.submit(() -> {
            try {
                JSONObject json = new JSONObject(params);
                // Duration is taken out of the JSON so that it is sent as the elapsed time and not
                // repeated among the event params.
                long duration = removeForLong(json, INNER_KEY_DURATION);
                // mask 4 leaves the params argument at its default value
                EventListener.DefaultImpls.onEventElapsedTime(
                        ReportSdk.report(BIZ_TYPE_CLIENT_ALGORITHM, null, null, toMap(json), 6, null),
                        event, duration, null, 4, null);
            } catch (Throwable err) {
                ALog.e(TAG,
                       "event:" + event + ", params:" + params + ",\nerr:" + err);
            }
        });
    }

    public void ktReportImpl2(String event, long duration, boolean result, String params) {
        executors.submit(() -> {
            try {
                JSONObject _params = new JSONObject(params);
                // Both keys are stripped so that only the explicit result and duration arguments
                // are reported. For example, params {"is_success":0,"mode":"a"} with result true
                // send is_success 1 in the report map and {"mode":"a"} as the event params.
                _params.remove(INNER_KEY_IS_SUCCESS);
                _params.remove(INNER_KEY_DURATION);
                int _result = result ? 1 : 0;
                ReportSdk.report(BIZ_TYPE_CLIENT_ALGORITHM, null, null, MapsKt.mapOf(TuplesKt.to("is_success", Integer.valueOf(_result))),
                                          6,
                                          null).onEventElapsedTime(event, duration, toMap(_params));

            } catch (Throwable err) {
                ALog.e(TAG, "event:" + event + ", err:" + err);
            }
        });
    }

    public void registerNativeReportImpl() {
        // Sets a static flag on the bridge; unregisterNativeReportImpl sets it back to false.
        AlgorithmBridge.reportRegistered = true;
    }

    public void unregisterNativeReportImpl() {
        AlgorithmBridge.reportRegistered = false;
    }
}
