/*
 * Provides the success effect for load-more, carrying the fetched spaces. Each call builds a new
 * OnLoadMore effect around the list given at construction.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadMoreEffectProvider extends Lambda<HomeTabContract.HomeTabEffect> implements Function0<HomeTabContract.HomeTabEffect> {
    final List<SpaceInfoBean> spaces;

    LoadMoreEffectProvider(List<SpaceInfoBean> spaces) {
        super(0);
        this.spaces = spaces;
    }

    public final HomeTabContract.HomeTabEffect createLoadMoreEffect() {
        // The flag is true here, unlike the false flag with an empty list used when load-more
        // fails. The list is passed as it is, without being copied.
        return new HomeTabContract.HomeTabEffect.OnLoadMore(true, this.spaces);
    }

    @Override
    public HomeTabContract.HomeTabEffect invoke() {
        return createLoadMoreEffect();
    }
}
