// Stands for ByteWebView's StatContext (SDK piece no registry serves): where a stat reads its
// monitor settings.
package com.bytedance.bytewebview.monitor;

public interface StatContext {
    MonitorSettings getSettings();
}
