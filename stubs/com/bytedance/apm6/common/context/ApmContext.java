// Stand-in for the APM SDK's process-wide context holder, set when the APM starts.
package com.bytedance.apm6.common.context;

import android.content.Context;

public final class ApmContext {
    private static Context context;

    private ApmContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx != null && ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
