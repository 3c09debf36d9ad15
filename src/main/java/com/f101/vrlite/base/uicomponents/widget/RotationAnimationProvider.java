/*
 * Supplier given to LoadingView's lazy: invoke runs on the lazy's first read and loads the
 * ui_components_refresh_rotation animation with the loading view's context.
 */
package com.f101.vrlite.base.uicomponents.widget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.f101.vrlite.base.uicomponents.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RotationAnimationProvider extends Lambda implements Function0 {
    final LoadingView loadingView;

    RotationAnimationProvider(LoadingView loadingView) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.loadingView = loadingView;
    }

    public final Animation loadRotationAnimation() {
        return AnimationUtils.loadAnimation(loadingView.getContext(), R.anim.ui_components_refresh_rotation);
    }

    @Override
    public Object invoke() {
        return loadRotationAnimation();
    }
}
