/*
 * Looks up one space's detail remotely and, only when that detail carries a non-empty preview URI,
 * hands back a copy of the bean with it; anonymous items, thrown exceptions, non-zero status and
 * empty URIs all end in null.
 */
package com.f101.vrlite.biz.home.fragments.home.model

import com.bytedance.rpc.model.GetSpaceDetailRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean

/** Returns a copy of [item] carrying the remote preview URI, or null when there is none. */
internal suspend fun fetchItemDetail(item: SpaceInfoBean): SpaceInfoBean? {
    // Anonymous items are never queried, so they fall straight through to null.
    if (!item.isAnonymous) {
        val req = GetSpaceDetailRequest().apply {
            spaceId = item.spaceId.toLong()
        }
        val ret = try {
            VrLiteApiService.getSpaceDetailSync(req)
        } catch (e: java.lang.Exception) {
            null
        }
        if (ret != null && ret.status == 0L) {
            val has = ret.data?.vrInfo?.previewUri?.isNotEmpty() == true
            if (has) {
                return item.copy(item.spaceId, item.spaceName, item.projectStatus, item.vrId, item.spaceCreateTime, item.headImageUri,
                    ret.data.vrInfo.previewUri, item.uploadProgress)
            }
        }
    }
    return null
}
