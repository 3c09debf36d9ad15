// Stands for ByteWebView's LogDelegate (SDK piece no registry serves): where BwLogger sends lines.
package com.bytedance.bytewebview.log;

public interface LogDelegate {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void logError(String tag, String message);
}
