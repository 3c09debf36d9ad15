package com.bytedance.bytewebview.monitor.sdk;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

/**
 * Supplies no extra parameters: getSessionId() always returns null.
 */
final class EmptyParamsProvider implements SDKMonitor.IGetExtendParams {
    @Override
    public String getSessionId() {
        return null;
    }
}
