/*
 * Zero-argument Kotlin function object that loads the capture rotation animation from resources
 * using the fragment's context.
 */
package com.f101.vrlite.biz.capture.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.f101.vrlite.biz.capture.R;

final class RotationAnimationProvider extends kotlin.jvm.internal.Lambda<Animation> implements kotlin.jvm.functions.Function0<Animation> {

    final PointCloudPanelFragment fragment;

    RotationAnimationProvider(PointCloudPanelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Animation createRotationAnimation() {
        // requireContext throws if the fragment is not attached, and each call loads a new
        // Animation instance.
        return AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.capture_rotation_animation);
    }

    @Override
    public Animation invoke() {
        return createRotationAnimation();
    }
}
