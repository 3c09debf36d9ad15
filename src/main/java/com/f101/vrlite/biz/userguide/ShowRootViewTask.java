/*
 * Fades the guide's root view from alpha 0 back to 1 over 250 ms, matching the fade-out.
 * FadeOutListener posts it after new content is loaded, and it does nothing if the activity is
 * already finishing or destroyed.
 */
package com.f101.vrlite.biz.userguide;

import android.animation.ObjectAnimator;
import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.f101.vrlite.base.components.activity.ActivityUtilsKt;

final class ShowRootViewTask implements Runnable {

    final NewUserGuideDialogActivity activity;

    ShowRootViewTask(NewUserGuideDialogActivity newUserGuideDialogActivity) {
        this.activity = newUserGuideDialogActivity;
    }

    @Override
    public final void run() {
        if(ActivityUtilsKt.isDestroyedOrFinishing(((Activity)this.activity))) {
            return;
        }
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat((ConstraintLayout) this.activity.findCachedView(R.id.root_view), "alpha", new float[]{0f, 1f});
        fadeInAnimation.setDuration(250L);
        fadeInAnimation.start();
    }
}
