/*
 * Passes each login-state value from the account service to a WebViewRefreshCollector bound to the
 * preview activity.
 */
package com.f101.vrlite.biz.capture.view

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.flow.FlowCollector

// initViewModel 中启动的协程代码块
class AccountStateCollector(
    private val activity: VrPreviewActivity
) {
    suspend fun invokeSuspend() {
        // The cast is unchecked under type erasure, and collect returns only when the flow ends or
        // the coroutine is cancelled.
        ServiceLocator.get(IAccountApi::class.java).dataApi.observeLoginState().collect(
            WebViewRefreshCollector<Any>(
                activity
            ) as FlowCollector<Boolean>
        )
    }
}
