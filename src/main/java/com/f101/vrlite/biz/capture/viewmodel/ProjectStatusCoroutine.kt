package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.store.SpaceDetailRepository
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus

/**
 * Loads fresh detail for the current spaceId instead of using the status cached in state.
 */
internal suspend fun VrPreviewViewModel.ProjectStatusCoroutine(): SpaceWorkStatus {
    val spaceDetail = SpaceDetailRepository().loadSpaceDetail(
        readState().spaceId
    )
    return SpaceWorkStatus.fromSpaceInfo(spaceDetail.spaceInfo)
}
