/*
 * Navigation click listener that forwards each toolbar navigation click to its activity's
 * onBackPressed; VRToolbar.setBackNavigation installs it.
 */
package com.f101.vrlite.base.uicomponents.toolbar;

import android.app.Activity;
import android.view.View;

public final class ActivityBackClickListener implements VRToolbar.NavigationClickListener {
    final Activity activity;

    ActivityBackClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
