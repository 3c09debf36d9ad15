/*
 * Handles the end of the root view's 250 ms fade-out between guides. It loads the chosen guide
 * type into the activity while the root is fully transparent, then posts a ShowRootViewTask on the
 * root view to fade it back in. The other callbacks do nothing.
 */
package com.f101.vrlite.biz.userguide;

import android.animation.Animator;
import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.f101.vrlite.base.components.activity.ActivityUtilsKt;

public final class FadeOutListener implements Animator.AnimatorListener {

    final NewUserGuideDialogActivity activity;
    final int guideType;

    public FadeOutListener(NewUserGuideDialogActivity newUserGuideDialogActivity, int guideType) {
        this.activity = newUserGuideDialogActivity;
        this.guideType = guideType;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the user has left the screen, so a finishing or destroyed
        // activity gets no new content and no fade-in.
        if(ActivityUtilsKt.isDestroyedOrFinishing(((Activity)this.activity))) {
            return;
        }
        NewUserGuideDialogActivity.showGuideContentFor$vr_lite_gw_release(this.activity, this.guideType);
        ((ConstraintLayout) this.activity.findCachedView(R.id.root_view)).post(new ShowRootViewTask(this.activity));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
