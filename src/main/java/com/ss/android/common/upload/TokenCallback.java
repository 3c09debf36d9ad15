/*
 * Receives the outcome of a token request: the fetched response, a response that calls for a
 * retry, or the failure, each with a time value.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Response;

public interface TokenCallback {
    void onTokenFetched(Response<ApiResponseModel<UploadToken>> response, long time);

    void onTokenRetry(Response<ApiResponseModel<UploadToken>> response, long time);

    void onTokenFailed(Throwable throwable, long time);
}
