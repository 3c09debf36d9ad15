/*
 * Provides the effect that marks a refresh as finished. A single shared instance exists, and each
 * call builds a new OnRefresh(false) effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshStopEffectProvider extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    public static final RefreshStopEffectProvider INSTANCE = new RefreshStopEffectProvider();

    public final HomeTabContract.HomeTabEffect createRefreshStopEffect() {
        // RefreshExceptionHandler sends this provider, so a failed refresh ends the same way as a
        // stopped one.
        return new HomeTabContract.HomeTabEffect.OnRefresh(false);
    }

    RefreshStopEffectProvider() {
        super(0);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createRefreshStopEffect();
    }
}
