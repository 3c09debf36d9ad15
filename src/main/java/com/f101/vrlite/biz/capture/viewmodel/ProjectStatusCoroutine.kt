/*
 * Fetches the space detail for the preview state's space id by handing the coroutine continuation
 * to a callback-style repository call, then maps its space info to a work status. A null detail
 * throws, and showProjectState catches that like any other exception.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.store.SpaceDetailRepository
import com.bytedance.rpc.model.SpaceDetailData
import com.f101.vrlite.biz.capture.contract.VrPreviewContract
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus

internal suspend fun VrPreviewViewModel.loadProjectStatus(): SpaceWorkStatus {
    val spaceDetail = suspendCoroutineUninterceptedOrReturn<SpaceDetailData?> {
        SpaceDetailRepository().loadSpaceDetail((state as VrPreviewContract.VrPreviewState).spaceId, it)
    }!!
    return SpaceWorkStatus.fromSpaceInfo(spaceDetail.spaceInfo)
}
