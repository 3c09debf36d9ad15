/*
 * Destination that takes a message together with its log level.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

public interface LogSink {
    void log(String msg, LogLevel level);
}
