// Stands for the TTWebView kernel's glue interface (no registry serves it; the kernel is native).
package com.bytedance.lynx.webview.glue;

public interface ISdkToGlue {
    void onUrlCheckDone(boolean success, int code, String label, long checkId, long cost, String response);
}
