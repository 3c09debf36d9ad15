package com.f101.vrlite.biz.home.fragments.home.viewmodel

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.TimeoutKt

typealias RefreshSuspendLambda = suspend (viewModel: HomeTabViewModel) -> Unit

val RefreshSuspendLambda.refresh: RefreshSuspendLambda
    get() = { viewModel: HomeTabViewModel ->
        TimeoutKt.a(10000L) {
            // Logged-in users get the refresh start effect; everyone else gets the stop effect.
            val e = if (ServiceLocator.get(IVRStorePlugin::class.java).userDataService.isLoggedIn()) {
                RefreshStartEffectProvider
            } else {
                RefreshStopEffectSupplier
            }
            viewModel.sendEffect(e)
        }
    }
