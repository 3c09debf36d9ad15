/*
 * Receives each dispatched span together with the level it was emitted at.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

public interface SpanListener {
    void onSpan(SpanInfo spanInfo, LogLevel logLevel);
}
