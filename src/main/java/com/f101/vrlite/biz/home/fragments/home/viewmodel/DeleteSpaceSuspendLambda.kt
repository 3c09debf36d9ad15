package com.f101.vrlite.biz.home.fragments.home.viewmodel

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean
import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.common.services.ServiceLocator

typealias DeleteSpaceSuspendLambda = suspend (space: SpaceInfoBean) -> Unit

/**
 * The space is deleted by its create time, then its remote space by its id, in that order.
 */
val deleteSpace: DeleteSpaceSuspendLambda =
    { space: SpaceInfoBean ->
        ServiceLocator.get(IVRStoreManager::class.java).spaceService.deleteSpace(space.spaceCreateTime)
        ServiceLocator.get(IVRStoreManager::class.java).spaceService.removeRemoteSpace(space.spaceId)
        ServiceLocator.get(IVRStorePlugin::class.java).userDataService.refreshProjects()
    }
