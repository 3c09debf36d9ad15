/*
 * Passes a fetched space detail to the VR preview screen by handing the response's space info to
 * the capture bridge listener of the owner activity.
 */
package com.f101.vrlite.biz.capture.jsb

import com.bytedance.rpc.model.GetSpaceDetailResponse
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext
import com.f101.vrlite.biz.capture.view.VrPreviewActivity

/**
 * 负责更新VR预览页空间信息的类
 *
 * @param handler 用于获取当前 Activity 的桥接上下文
 * @param response 空间详情响应
 */
internal class PreviewSpaceInfoUpdater(
    private val handler: BridgeContext,
    private val response: GetSpaceDetailResponse
) {
    /**
     * 更新空间信息
     */
    fun update() {
        val activity = handler.ownerActivity as? VrPreviewActivity
        // Any other owner activity, or none, means there is no preview screen to update, so
        // nothing happens.
        if (activity == null) return
        // ProjectStatusChangeHandler creates this updater only after checking that data and its
        // space info are non-null.
        activity.captureJsbListener?.onSpaceInfo(response.data.spaceInfo)
    }
}
