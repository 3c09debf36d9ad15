/*
 * Provides the effect that marks a refresh as finished. A single shared instance exists, and each
 * call builds a new OnRefresh(false) effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshStopEffectSupplier extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    public static final RefreshStopEffectSupplier INSTANCE = new RefreshStopEffectSupplier();

    public final HomeTabContract.HomeTabEffect createRefreshStopEffect() {
        // This builds the same effect as RefreshStopEffectProvider, so either provider yields
        // identical results.
        return new HomeTabContract.HomeTabEffect.OnRefresh(false);
    }

    RefreshStopEffectSupplier() {
        super(0);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createRefreshStopEffect();
    }
}
