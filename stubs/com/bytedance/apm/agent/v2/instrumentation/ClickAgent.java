package com.bytedance.apm.agent.v2.instrumentation;

import android.util.Log;
import android.view.View;

/** Stand-in for the APM SDK's click instrumentation: logs the clicked view. */
public final class ClickAgent {
    private ClickAgent() {
    }

    public static void onClick(View view) {
        if (view != null) {
            Log.d("ClickAgent", "click " + view.getClass().getSimpleName() + " id=" + view.getId());
        }
    }
}
