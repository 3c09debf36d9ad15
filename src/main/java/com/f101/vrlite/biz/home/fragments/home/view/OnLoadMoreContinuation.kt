/*
 * Forwards a load-more request to the view model as the LoadMore singleton.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract

internal fun HomeTabFragment.onLoadMoreContinuation() {
    homeTabViewModel.sendEvent(HomeTabContract.HomeTabEvent.LoadMore.INSTANCE)
}
