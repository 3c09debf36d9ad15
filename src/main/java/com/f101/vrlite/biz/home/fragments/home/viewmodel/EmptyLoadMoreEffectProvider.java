/*
 * Provides the load-more effect used when more items could not be fetched. A single shared
 * instance exists, and each call builds a new effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyLoadMoreEffectProvider extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    public static final EmptyLoadMoreEffectProvider INSTANCE = new EmptyLoadMoreEffectProvider();

    public final HomeTabContract.HomeTabEffect createEmptyLoadMoreEffect() {
        // The false flag and a new empty list let the view stop loading without appending
        // anything. A fresh list per call means no two effects share the same list.
        return new HomeTabContract.HomeTabEffect.OnLoadMore(false, new ArrayList());
    }

    EmptyLoadMoreEffectProvider() {
        super(0);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createEmptyLoadMoreEffect();
    }
}
