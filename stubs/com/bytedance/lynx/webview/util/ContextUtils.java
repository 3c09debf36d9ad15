// Stands for the TTWebView kernel SDK's context checks (no registry serves it): receivers are
// registered on an application context only.
package com.bytedance.lynx.webview.util;

import android.app.Application;
import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean canRegisterReceiver(Context context) {
        return context instanceof Application || (context != null && context.getApplicationContext() == context);
    }
}
