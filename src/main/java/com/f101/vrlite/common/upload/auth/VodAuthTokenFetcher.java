package com.f101.vrlite.common.upload.auth;

import com.bytedance.rpc.model.GetUploadAuthTokenVodRequest;
import com.bytedance.rpc.model.GetUploadAuthTokenVodResponse;
import com.bytedance.rpc.model.rpc.VrLiteApiService;
import com.ss.android.common.upload.UploadToken;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Block run by VodTokenFetcher on the IO dispatcher: asks the API for a video upload token (access
 * key and session token only). A non-zero status or a missing token fails the call.
 */
final class VodAuthTokenFetcher implements Function2<CoroutineScope, Continuation<? super UploadToken>, Object> {

    VodAuthTokenFetcher(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super UploadToken> continuation) {
        GetUploadAuthTokenVodResponse response = VrLiteApiService.getUploadAuthTokenVodSync(new GetUploadAuthTokenVodRequest());
        if (response == null || response.status != 0 || response.token == null) {
            throw new IllegalStateException("vod upload auth failed: " + (response == null ? null : response.message));
        }
        UploadToken token = new UploadToken();
        token.accessKey = response.accessKey;
        token.sessionToken = response.token;
        return token;
    }
}
