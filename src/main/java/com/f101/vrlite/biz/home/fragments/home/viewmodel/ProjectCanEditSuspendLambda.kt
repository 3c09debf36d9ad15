package com.f101.vrlite.biz.home.fragments.home.viewmodel

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean
import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.common.services.ServiceLocator

typealias ProjectCanEditSuspendLambda = suspend (space: SpaceInfoBean) -> Boolean

/**
 * Editing needs a local RESOLVED_SUCCESS space whose point clouds can be fetched.
 */
val projectCanEdit: ProjectCanEditSuspendLambda =
    { space: SpaceInfoBean ->
        var res = false
        if (ServiceLocator.get(IVRStorePlugin::class.java).userDataService.isLocalProject(
                space.spaceCreateTime,
                space.spaceId) && space.projectStatus == SpaceWorkStatus.RESOLVED_SUCCESS
        ) {
            res = true
        }
        if (res) {
            // Skipped once res is false, so pointCloudService is only queried for local
            // resolved spaces.
            try {
                val pointCloudList = ServiceLocator.get(IVRStoreManager::class.java).pointCloudService.getPointClouds(space.spaceCreateTime)
                // only a failed fetch disables editing; the emptiness result is not used
                pointCloudList.isEmpty()
            } catch (e: Exception) {
                // Any exception from the fetch turns editing off instead of propagating.
                res = false
            }
        }
        res
    }
