/*
 * Passes the host activity in an OnQuestionMarkClick event; requireActivity throws when detached.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract

internal fun HomeTabFragment.onQuestionMarkClickContinuation() {
    homeTabViewModel.sendEvent(HomeTabContract.HomeTabEvent.OnQuestionMarkClick(requireActivity()))
}
