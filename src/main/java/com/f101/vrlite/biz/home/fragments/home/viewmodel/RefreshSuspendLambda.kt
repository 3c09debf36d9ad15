/*
 * Refreshes the user's projects under a 10-second limit and reports the outcome to the view model
 * as an effect.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.biz.home.awaitJava
import kotlinx.coroutines.withTimeout

typealias RefreshSuspendLambda = suspend (viewModel: HomeTabViewModel) -> Unit

val refresh: RefreshSuspendLambda =
    { viewModel: HomeTabViewModel ->
        withTimeout(10000L) {
            // A successful refresh sends the refresh start effect; a failed one the stop effect.
            val e = if (ServiceLocator.get(IVRStorePlugin::class.java).userDataService.refreshProjects()) {
                RefreshStartEffectProvider.INSTANCE
            } else {
                RefreshStopEffectSupplier.INSTANCE
            }
            // If the refresh exceeds 10000 ms, withTimeout throws before this send, so neither
            // effect reaches the view model.
            viewModel.sendEffect(e)
        }
    }
