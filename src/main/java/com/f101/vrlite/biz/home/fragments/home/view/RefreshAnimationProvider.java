/*
 * Loads the rotating refresh animation on demand, using the context of the refresh header it was
 * built with.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.f101.vrlite.biz.home.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshAnimationProvider extends Lambda<Animation> implements Function0<Animation> {
    final HomeVrListRefreshHeader header;

    RefreshAnimationProvider(HomeVrListRefreshHeader header) {
        super(0);
        this.header = header;
    }

    public final Animation loadRefreshAnimation() {
        // Each call inflates a new Animation from the resource, so callers that want to reuse one
        // instance must keep it themselves.
        return AnimationUtils.loadAnimation(this.header.getContext(), R.anim.ui_components_refresh_rotation);
    }

    @Override
    public Animation invoke() {
        return loadRefreshAnimation();
    }
}
