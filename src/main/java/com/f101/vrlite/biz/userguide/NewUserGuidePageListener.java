/*
 * Relays page selections from a ViewPager2 to the guide activity, passing the new page index and
 * the held activity to the activity's static goToStepFor.
 */
package com.f101.vrlite.biz.userguide;

import androidx.viewpager2.widget.ViewPager2;

public final class NewUserGuidePageListener extends ViewPager2.OnPageChangeCallback {

    final NewUserGuideDialogActivity activity;

    NewUserGuidePageListener(NewUserGuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        NewUserGuideDialogActivity.goToStepFor(activity, position);
    }
}
