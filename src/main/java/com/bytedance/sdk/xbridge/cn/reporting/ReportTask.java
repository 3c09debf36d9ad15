/*
 * When run, builds one monitoring event from an ApiCall and sends it through HybridMultiMonitor;
 * any failure while building or sending it is rethrown unchanged.
 */
package com.bytedance.sdk.xbridge.cn.reporting;

import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.bytedance.android.monitorV2.event.CustomEvent;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
   final ApiCall call;

   ReportTask(ApiCall call) {
      this.call = call;
   }

   @Override
   public void run() {
      try {
         JSONObject category = new JSONObject();
         category.put("method", this.call.getMethodName());
         category.put("platform", this.call.checkAuth().name());
         category.put("success", this.call.getFinished());
         category.put("code", this.call.getStatusCode());
         // With org.json, putting a null message removes the key, so the event then leaves out the
         // message.
         category.put("message", this.call.getMessage());
         JSONObject metric = new JSONObject();
         // The duration is the span between creation and last update; for example, createdAt 1000
         // and lastUpdate 1250 give 250.
         metric.put("native_execute_duration", this.call.getLastUpdate() - this.call.getCreatedAt());
         CustomEvent customEvent = (new CustomEvent.Builder("bdx_bridge_call")).setCategory(category).setMetric(metric).setSource(this.call.getName()).setLevel(2).build();
         HybridMultiMonitor.getInstance().customReport(customEvent);
      } catch (Throwable thrown) {
         // Here rethrow's T is inferred as RuntimeException, which lets a checked JSONException
         // leave run() without a throws clause or wrapping.
         throw rethrow(thrown);
      }
   }

   // Rethrows the original exception (including checked ones) without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
