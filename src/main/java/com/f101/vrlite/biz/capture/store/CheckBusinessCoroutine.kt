/*
 * Asks the server synchronously whether the VR id belongs to a capture account, and turns the
 * answer into a capture state.
 */
package com.f101.vrlite.biz.capture.store

import com.bytedance.rpc.model.ReturnBusinessSideRequest
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.biz.capture.bean.CaptureState

internal class CheckBusinessCoroutine(
        private val vrId: String
) {

    fun invokeSuspend(): CaptureState {
        val request = ReturnBusinessSideRequest()
        request.vrId = vrId
        val result = VrLiteApiService.returnBusinessSideSync(request)
        return if (result.isCptAccount) {
            // The flag is negated, so a new VR gives Selected(false) and an existing one gives
            // Selected(true).
            CaptureState.Selected(!result.isNewVr)
        } else {
            CaptureState.Idle.INSTANCE
        }
    }
}
