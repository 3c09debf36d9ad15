/*
 * Switches the debug network environment by logging the user out, clearing cache and storing the
 * new mode, in that order, within the calling coroutine. It then shows a toast on the main thread
 * and ends the process three seconds later through the main handler.
 */
package com.f101.vrlite.biz.depend.debug

import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.core.thread.ExecutorHolder
import com.f101.vrlite.common.network.env.config.EnvConfig
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

/**
 * Switches the network environment, shows a toast and exits the app after 3 seconds.
 */
internal suspend fun EnvSwitchPanel.toggleBoeAndPpeSwitch(mode: Int) {
    ServiceLocator.getService(IAccountApi::class.java).userApi.logout()
    clearCache()
    EnvConfig.setEnv(mode)
    // Toasts are created on the main thread, so only this step switches dispatcher.
    withContext(Dispatchers.Main) {
        ToastPresenter.FACTORY.createTextToast(AppContextLocator.getAppContext().application, "切换成功，3s后退出app")
            .show()
    }
    ExecutorHolder.instance.mainHandler.postDelayed(
        {
            exitApp()
        },
        3000
    )
}

private fun exitApp() {
    exitProcess(0)
}
