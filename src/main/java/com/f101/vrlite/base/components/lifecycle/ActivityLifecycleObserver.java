/*
 * Forwards activity lifecycle callbacks to the shared ActivityMonitor instance and maps each onto
 * one of its methods. Creation is reported as a start, a start as a pending activity, a resume as
 * a resume, a stop as a pause and destruction as destruction. The pause and save-state callbacks
 * only check their arguments and report nothing.
 */
package com.f101.vrlite.base.components.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.f101.vrlite.common.core.activity.ActivityMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The monitor's start method is reached from creation, not from onActivityStarted.
        ActivityMonitor.Companion.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityMonitor.Companion.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityMonitor.Companion.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityMonitor.Companion.getInstance().addPendingActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The monitor's pause hook is driven by the stop callback, so it fires when the activity
        // stops.
        ActivityMonitor.Companion.getInstance().onActivityPaused(activity);
    }
}
