/*
 * Provides the effect that marks a refresh as started. A single shared instance exists, and each
 * call builds a new OnRefresh(true) effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshStartEffectProvider extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    public static final RefreshStartEffectProvider INSTANCE = new RefreshStartEffectProvider();

    public final HomeTabContract.HomeTabEffect createRefreshStartEffect() {
        // True is the counterpart of the false value used by the refresh-stop providers.
        return new HomeTabContract.HomeTabEffect.OnRefresh(true);
    }

    RefreshStartEffectProvider() {
        super(0);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createRefreshStartEffect();
    }
}
