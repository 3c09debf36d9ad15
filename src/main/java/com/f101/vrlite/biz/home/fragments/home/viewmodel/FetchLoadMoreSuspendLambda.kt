package com.f101.vrlite.biz.home.fragments.home.viewmodel

typealias FetchLoadMoreSuspendLambda = suspend (viewModel: HomeTabViewModel) -> Unit

val FetchLoadMoreSuspendLambda.fetchLoadMore: FetchLoadMoreSuspendLambda
    get() = { viewModel: HomeTabViewModel ->
        val list = viewModel.repository.loadSpaceInfoList(
            viewModel.pageIndex,
            20L
        )
        if (list.isNotEmpty()) {
            // The index only advances on a non-empty page, so an empty result asks for the same
            // page next time.
            viewModel.pageIndex += 1
        }
        viewModel.sendEffect(LoadMoreEffectProvider(list))
    }
