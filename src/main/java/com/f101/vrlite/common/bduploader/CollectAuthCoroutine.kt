/*
 * Suspends until an upload token is available, fetching it from the ImageX fetcher for IMAGE_X and
 * from the Vod fetcher for every other upload type.
 */
package com.f101.vrlite.common.bduploader

import com.f101.vrlite.common.upload.auth.ImageXTokenFetcher
import com.f101.vrlite.common.upload.auth.VodTokenFetcher
import com.f101.vrlite.common.upload.status.UploadType
import com.ss.android.common.upload.UploadToken
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 获取上传token
 * @param uploadType 上传类型
 */
suspend fun collectAuthCoroutine(uploadType: UploadType): UploadToken {
    return when (uploadType) {
        // The fetcher gets the raw continuation; its return value becomes the token unless it is
        // COROUTINE_SUSPENDED.
        UploadType.IMAGE_X -> suspendCoroutineUninterceptedOrReturn { ImageXTokenFetcher.instance.fetchToken(it) }
        else -> suspendCoroutineUninterceptedOrReturn { VodTokenFetcher.instance.fetchToken(it) }
    }
}
