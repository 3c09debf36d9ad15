package com.f101.vrlite.biz.home.fragments.home.view

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.common.services.ServiceLocator

// 请求用户数据服务
internal suspend fun HomeTabFragment.onResumeContinuation() {
    // Refreshes the project list through the located IVRStorePlugin's user data service.
    ServiceLocator.getService(IVRStorePlugin::class.java).getUserDataService().refreshProjects()
}
