/*
 * Opens the XingFuKe app at the published or unpublished route for the event's VR id, then sends a
 * routing toast action. When the installed check fails, it only writes a warning log.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.biz.capture.contract.BusinessContract.BusinessEvent.RouteToXingFuKeApp
import com.f101.vrlite.biz.capture.viewmodel.BusinessViewModel.Route as XingFuKe
import com.ss.android.agilelogger.ALog

internal suspend fun BusinessViewModel.openXingFuKeApp(
    event: RouteToXingFuKeApp,
    activity: BaseActivity
) {
    if (BusinessViewModel.checkXingFuKeInstalled(this, activity)) {
        val route = if (event.vrPublished) XingFuKe.publishedRoute(event.vrId) else XingFuKe.unpublishedRoute(event.vrId)
        activity.startActivity(route.toIntent())
        sendAction(RoutingToastProvider.INSTANCE)
    } else {
        ALog.w(
            "BusinessViewModel",
            "幸福客未安装，或者不是最新版本"
        )
    }
}
