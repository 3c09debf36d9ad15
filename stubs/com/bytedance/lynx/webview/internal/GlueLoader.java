// Stands for the TTWebView kernel's glue loader (no registry serves it): no kernel is loaded here,
// so there is no glue.
package com.bytedance.lynx.webview.internal;

import com.bytedance.lynx.webview.glue.ISdkToGlue;

public final class GlueLoader {
    public ISdkToGlue getSdkToGlue() {
        return null;
    }
}
