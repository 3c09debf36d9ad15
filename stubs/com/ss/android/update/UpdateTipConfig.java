// Stand-in for the update SDK's tip settings: the activity to show the tip on, its delay (ms),
// whether the tip is shown and how many times at most.
package com.ss.android.update;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class UpdateTipConfig {
    public WeakReference<Activity> activity;
    public int delayMillis;
    public boolean enabled;
    public int maxShowTimes;
}
