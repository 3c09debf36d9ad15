/*
 * A touch listener for the vertical view. It asks its view model to refresh all point-cloud poses
 * while a touch moves and again when it lifts.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import android.view.MotionEvent;
import com.f101.renderengine.gesture.TouchListener;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalViewGestureListener implements TouchListener {
    final VerticalViewViewModel viewModel;

    VerticalViewGestureListener(VerticalViewViewModel verticalViewViewModel) {
        this.viewModel = verticalViewViewModel;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {
        // A touch down only passes the null check and triggers no refresh.
        Intrinsics.checkNotNullParameter(motionEvent, "event");
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Runs on every move event, so a long drag triggers many refreshes. The up handler runs
        // one more on release.
        VerticalViewViewModel.refreshAllPoses(this.viewModel);
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        VerticalViewViewModel.refreshAllPoses(this.viewModel);
    }
}
