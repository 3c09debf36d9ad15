/*
 * Forwards a refresh request to the view model as the Refresh singleton.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract

internal fun HomeTabFragment.onRefreshContinuation() {
    homeTabViewModel.sendEvent(HomeTabContract.HomeTabEvent.Refresh.INSTANCE)
}
