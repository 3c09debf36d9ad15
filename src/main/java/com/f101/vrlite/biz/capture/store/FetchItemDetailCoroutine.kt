/*
 * Fetches a space's detail by item id and unpacks the response by reading its status, data and
 * message fields through reflection. A zero status returns the data, which may be null. Any other
 * status is thrown as an ErrorCodeException. A failure while reading any field is rethrown
 * wrapped, with a note naming that field.
 */
package com.f101.vrlite.biz.capture.store

import com.bytedance.rpc.model.GetSpaceDetailRequest
import com.bytedance.rpc.model.GetSpaceDetailResponse
import com.bytedance.rpc.model.SpaceDetailData
import com.bytedance.rpc.model.rpc.VrLiteApiService
import com.f101.vrlite.common.core.exception.ErrorCodeException
import com.f101.vrlite.common.core.exception.WrappedException

internal class FetchItemDetailCoroutine(
        private val itemId: String
) {

    fun invokeSuspend(): SpaceDetailData? {
        val request = GetSpaceDetailRequest()
        // toLong throws NumberFormatException for an id that is not a decimal long, and nothing
        // here catches it.
        request.spaceId = itemId.toLong()

        val result = VrLiteApiService.getSpaceDetailSync(request)

        // Response fields are read reflectively
        val status = try {
            GetSpaceDetailResponse::class.java.getDeclaredField("status").let {
                it.get(result).let {
                    // A null status becomes a NullPointerException, which the catch below wraps
                    // like any other failure.
                    it as Long? ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                }
            }
        } catch (e: Throwable) {
            throw WrappedException("cannot parse status", e)
        }
        return if (status == 0L) {
            try {
                GetSpaceDetailResponse::class.java.getDeclaredField("data").get(result) as SpaceDetailData?
            } catch (e: Throwable) {
                throw WrappedException("cannot parse data", e)
            }
        } else {
            val message = try {
                GetSpaceDetailResponse::class.java.getDeclaredField("message").get(result) as String?
            } catch (e: Throwable) {
                throw WrappedException("cannot parse message", e)
            }
            throw ErrorCodeException(status, message)
        }
    }
}
