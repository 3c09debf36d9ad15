package com.f101.vrlite.biz.center.vrstoremanager.userdata

import com.bytedance.rpc.model.GetSpaceInfoListRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.model.SpaceInfoMapperKt.toProject
import kotlinx.coroutines.CoroutineScope
import com.f101.vrlite.common.services.ServiceLocator
import com.bravador.components.wifi.WifiUtil
import com.ss.android.agilelogger.ALog

internal class RefreshRemoteCoroutine(private val collector: ProjectCollector) : suspend (CoroutineScope) -> Unit {
    private val projects = ProjectCollector.getProjects(collector)

    override suspend fun invoke(scope: CoroutineScope) = invoke()


    /**
     * Replaces the cached project list with the user's remote spaces.
     */
    suspend operator fun invoke() {
        if (!ServiceLocator.get(IAccountApi::class.java).getUserApi().isLoggedIn()) {
            // When logged out, the list is emptied and no request is made.
            projects.clear()
            return
        }
        // Refreshing over the camera's Wi-Fi throws, and the cached list is left unchanged.
        if (WifiUtil.isCurrentSupported()) {
            ALog.e(
                "vr-store-manager",
                "using camera wifi to refresh!"
            )
            throw Exception("using camera wifi to refresh!")
        }
        val currentUserId = ServiceLocator.get(IAccountApi::class.java).getDataApi().getCurrentUser().userInfo.userId
        val request = GetSpaceInfoListRequest().also {
            // Only the first page of 20 is fetched.
            it.page = 1
            it.pageSize = 20
        }
        VrLiteApiService.getSpaceInfoListSync(request).let {
            if (it.status == 0L) {
                // The list is cleared only on a successful response, so a failed call keeps the
                // old entries.
                projects.clear()
                it.data?.spaceInfoList?.forEach { remoteProject ->
                    projects.add(toProject(remoteProject, currentUserId))
                }
            }
        }
    }
}
