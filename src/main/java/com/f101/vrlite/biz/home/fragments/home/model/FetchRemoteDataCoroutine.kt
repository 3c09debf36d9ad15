/*
 * Loads one page of the user's spaces from the remote service, converts each entry to a Project
 * for the current user id, merges those with locally stored user data, and maps the result to
 * SpaceInfoBean for display. A logged-out user or a non-zero status gives an empty list. The
 * request runs synchronously inside this suspend function, so the caller picks the dispatcher.
 */
package com.f101.vrlite.biz.home.fragments.home.model

import com.bytedance.rpc.model.GetSpaceInfoListRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.model.SpaceInfoMapperKt
import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoMapper
import com.f101.vrlite.common.services.ServiceLocator

internal suspend fun fetchRemoteData(page: Long, pageSize: Long): List<SpaceInfoBean> {
    var remote: MutableList<Project> = mutableListOf()
    // Logged-out users get an empty list without any network call.
    if (ServiceLocator.get(IAccountApi::class.java).userApi.isLoggedIn()) {
        val userId = ServiceLocator.get(IAccountApi::class.java).dataApi.getCurrentUser().userInfo.userId
        val req = GetSpaceInfoListRequest().apply {
            this.page = page
            this.pageSize = pageSize
        }
        // Unlike the detail fetch, nothing catches exceptions here, so any failure from this call
        // reaches the caller.
        val ret = VrLiteApiService.getSpaceInfoListSync(req)
        if (ret.status == 0L) {
            // A null data block or null list becomes an empty list rather than a failure, so the
            // merge may still add local projects.
            remote = ret.data?.spaceInfoList.orEmpty().map { SpaceInfoMapperKt.toProject(it, userId) }.toMutableList()
            // Merge the remote projects with the locally stored user data
            remote = ServiceLocator.get(IVRStorePlugin::class.java).userDataService.mergeProjects(remote, userId).toMutableList()
        }
    }
    // Mapping runs on whatever remote holds: the merged list on success, otherwise the initial
    // empty list.
    return remote.map {
        SpaceInfoMapper.toSpaceInfoBean(it)
    }
}
