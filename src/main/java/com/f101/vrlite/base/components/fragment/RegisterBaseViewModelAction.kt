/*
 * Suspends while collecting the view model's action flow, handing each emitted action to a
 * UiEventCollector bound to the fragment.
 */
package com.f101.vrlite.base.components.fragment

import com.f101.vrlite.base.components.mvi.BaseViewModel

internal class RegisterBaseViewModelAction(
    private val viewModel: BaseViewModel<*, *, *>,
    private val fragment: BaseFragment
) {

    suspend operator fun invoke() {
        viewModel.actionFlow.collect(UiEventCollector<Any>(fragment))
    }
}
