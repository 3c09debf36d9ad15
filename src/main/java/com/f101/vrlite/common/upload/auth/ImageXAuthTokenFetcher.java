package com.f101.vrlite.common.upload.auth;

import com.bytedance.rpc.model.GetUploadAuthTokenRequest;
import com.bytedance.rpc.model.GetUploadAuthTokenResponse;
import com.bytedance.rpc.model.rpc.VrLiteApiService;
import com.ss.android.common.upload.UploadToken;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Block run by ImageXTokenFetcher on the IO dispatcher: asks the API for an ImageX upload token
 * and maps it through UploadTokenMapper. A non-zero status or a missing token fails the call.
 */
final class ImageXAuthTokenFetcher implements Function2<CoroutineScope, Continuation<? super UploadToken>, Object> {

    ImageXAuthTokenFetcher(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super UploadToken> continuation) {
        GetUploadAuthTokenResponse response = VrLiteApiService.getUploadAuthTokenSync(new GetUploadAuthTokenRequest());
        if (response == null || response.status != 0 || response.uploadAuth == null) {
            throw new IllegalStateException("upload auth failed: " + (response == null ? null : response.message));
        }
        return UploadTokenMapper.toUploadToken(response.uploadAuth);
    }
}
