// Stands for the TTWebView kernel SDK's host logger (no registry serves it).
package com.bytedance.lynx.webview.internal;

public interface ILogger {
    void e(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);
}
