/*
 * Builds a space detail request from the given id and returns the response of the synchronous API
 * call. ProjectStatusChangeHandler calls it from an IO coroutine.
 */
package com.f101.vrlite.biz.capture.jsb

import com.bytedance.rpc.model.GetSpaceDetailRequest
import com.bytedance.rpc.model.GetSpaceDetailResponse
import com.bytedance.rpc.model.rpc.VrLiteApiService

/**
 * 负责发起空间详情请求的类
 *
 * @param spaceId 空间ID
 */
internal class SpaceDetailRequester(private val spaceId: Long?) {
    /**
     * 发起空间详情请求
     *
     * @return 空间详情响应
     */
    fun request(): GetSpaceDetailResponse {
        val request = GetSpaceDetailRequest().apply {
            // A null space id is sent as 0 rather than skipping the request.
            this.spaceId = this@SpaceDetailRequester.spaceId ?: 0L
        }
        return VrLiteApiService.getSpaceDetailSync(request)
    }
}
