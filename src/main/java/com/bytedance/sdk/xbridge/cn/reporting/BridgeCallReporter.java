/*
 * Singleton that wraps an ApiCall in a ReportTask and hands it to BridgeExecutor, so report itself
 * only does that hand-off.
 */
package com.bytedance.sdk.xbridge.cn.reporting;

import com.bytedance.sdk.xbridge.cn.utils.BridgeExecutor;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;

public final class BridgeCallReporter {
   public static final BridgeCallReporter instance = new BridgeCallReporter();

   private BridgeCallReporter() {
   }

   public final void report(ApiCall<?> call) {
      BridgeExecutor.INSTANCE.execute(new ReportTask(call));
   }
}
