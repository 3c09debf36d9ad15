/*
 * Handles the user refusing a forced update by finishing all activities through the activity
 * monitor.
 */
package com.f101.vrlite.common.update;

import android.content.Context;

import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.ss.android.update.ForceUpdateHandler;

public final class UpdateCallback implements ForceUpdateHandler {

    @Override
    public void onRefuse(Context context) {
        // A null context throws here, before any activity is closed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        ActivityMonitor.Companion.getInstance().finishAllActivities();
    }
}
