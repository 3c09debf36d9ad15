/*
 * Output sink for GodzillaLog; setPrinter swaps it, and AndroidLogPrinter is the default.
 */
package com.bytedance.platform.godzilla.crash;

public interface LogPrinter {

    void print(String tag, String msg, GodzillaLog.LogLevel level);

}
