/*
 * Loads the next 20-space page at pageIndex and sends it, even if empty, as a load-more effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel

import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean

typealias FetchLoadMoreSuspendLambda = suspend (viewModel: HomeTabViewModel) -> Unit

val fetchLoadMore: FetchLoadMoreSuspendLambda =
    { viewModel: HomeTabViewModel ->
        val list = awaitJava<List<SpaceInfoBean>> { viewModel.repository.loadSpaceInfoList(
            viewModel.pageIndex,
            20L, it
        ) }
        if (list.isNotEmpty()) {
            // An empty page leaves pageIndex unchanged, so the next call requests the same page.
            viewModel.pageIndex += 1
        }
        viewModel.sendEffect(LoadMoreEffectProvider(list))
    }
