/*
 * Wraps a prepared Bundle so the capture-page effect can be created on demand. Each call builds a
 * new Jump2CapturePage effect around the same bundle instance.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import android.os.Bundle;

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Jump2CapturePageEffectProvider extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    final Bundle bundle;

    Jump2CapturePageEffectProvider(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    public final HomeTabContract.HomeTabEffect createJump2CapturePageEffect() {
        // The bundle is passed by reference, so changes made to it after construction show up in
        // effects created later.
        return new HomeTabContract.HomeTabEffect.Jump2CapturePage(this.bundle);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createJump2CapturePageEffect();
    }
}
