/*
 * Tracks started activities, the current one and whether the app is in the foreground, driven by
 * lifecycle calls made from outside. Start and destroy calls maintain a duplicate-free list of
 * live activities; resume and pause calls flip a shared background flag and notify listeners once
 * per transition. Activities registered through addPendingActivity keep the app counted as
 * foreground until each of them is paused.
 */
package com.f101.vrlite.common.core.activity;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class ActivityMonitor {
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin's lazy without a mode argument is synchronized, so the factory runs once and every
     * caller shares one monitor.
     */
    private static final Lazy<ActivityMonitor> instanceLazy = LazyKt.lazy(ActivityMonitorFactory.INSTANCE);
    private long startTime;
    private Activity currentActivity;
    private final Stack<Activity> activityStack = new Stack<>();
    private final Stack<Activity> pendingActivities = new Stack<>();
    /**
     * Starts true so the first resume counts as entering the foreground.
     */
    private boolean isBackground = true;
    private final ArrayList<ActivityListener> listeners = new ArrayList<>();

    private ActivityMonitor() {
    }

    public /* synthetic */ ActivityMonitor(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private void pushActivity(Activity activity) {
        if (!this.activityStack.contains(activity)) {
            this.activityStack.add(activity);
        }
    }

    private void popActivity(Activity activity) {
        this.activityStack.remove(activity);
    }

    public final List<Activity> getActivityStack() {
        // Returns a new list, so callers cannot change the internal stack.
        return CollectionsKt.toList(this.activityStack);
    }

    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public final synchronized void removeListener(ActivityListener activityListener) {
        this.listeners.remove(activityListener);
    }

    public final void onActivityDestroyed(Activity activity) {
        // Only clears the current activity when it is the one destroyed, so a newer current
        // activity is kept.
        if (Intrinsics.areEqual(this.currentActivity, activity)) {
            this.currentActivity = null;
        }
        popActivity(activity);
    }

    public interface ActivityListener {
        void onBackground();

        void onForeground();
    }

    public final synchronized void onActivityResumed(Activity activity) {
        Iterator<ActivityListener> it;
        this.currentActivity = activity;
        // Later resumes while already in the foreground only update currentActivity. Callbacks run
        // under the monitor lock; adding or removing a listener from inside one changes the list
        // being iterated, and ArrayList's iterator throws ConcurrentModificationException.
        if (this.isBackground) {
            this.startTime = System.currentTimeMillis();
            this.isBackground = false;
            it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onForeground();
            }
        }
    }

    public final synchronized void onActivityPaused(Activity activity) {
        Iterator<ActivityListener> it;
        Intrinsics.areEqual(this.currentActivity, activity);
        this.pendingActivities.remove(activity);
        boolean wasBackground = this.isBackground;
        // Example: after addPendingActivity(A) and addPendingActivity(B), pausing A leaves B, so
        // nothing fires; pausing B empties the set and fires onBackground. With nothing pending,
        // any pause while in the foreground fires it.
        if (!wasBackground && this.pendingActivities.isEmpty()) {
            this.isBackground = true;
            it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onBackground();
            }
        }
    }

    /** The shared instance, for Kotlin callers (Java callers use Companion.getInstance()). */
    public static final ActivityMonitor getInstance() {
        return Companion.getInstance();
    }

    public static final Lazy<ActivityMonitor> getInstanceLazy() {
        return instanceLazy;
    }

    public final void addPendingActivity(Activity activity) {
        this.pendingActivities.add(activity);
    }

    public final void finishAllActivities() {
        // Finishes every tracked activity, then empties the list; currentActivity stays set until
        // onActivityDestroyed clears it.
        Iterator<Activity> it = this.activityStack.iterator();
        while (it.hasNext()) {
            it.next().finish();
        }
        this.activityStack.clear();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ActivityMonitor getInstance() {
            return ActivityMonitor.getInstanceLazy().getValue();
        }
    }

    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        pushActivity(activity);
    }

    public final synchronized void addListener(ActivityListener activityListener) {
        if (!this.listeners.contains(activityListener)) {
            this.listeners.add(activityListener);
        }
    }
}
