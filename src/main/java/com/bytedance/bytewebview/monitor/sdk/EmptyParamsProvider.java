package com.bytedance.bytewebview.monitor.sdk;

import com.bytedance.framwork.core.sdkmonitor.l;

/**
 * Supplies no extra parameters: a() always returns null.
 */
final class EmptyParamsProvider implements l.a_2 {
    @Override
    public String a() {
        return null;
    }
}
