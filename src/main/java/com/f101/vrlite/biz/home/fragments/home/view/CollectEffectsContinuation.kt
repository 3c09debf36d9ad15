/*
 * Feeds each view model effect to HomeTabEffectCollector until collection ends.
 */
package com.f101.vrlite.biz.home.fragments.home.view

// 收集页面效果
internal suspend fun HomeTabFragment.collectEffects() {
    homeTabViewModel.effectFlow.collect(HomeTabEffectCollector(this))
}
