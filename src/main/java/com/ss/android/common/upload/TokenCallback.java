package com.ss.android.common.upload;

import com.bytedance.rpc2.at;

/**
 * Token fetch outcomes; each call carries a time value with the response or error.
 */
public interface TokenCallback {
    void onTokenFetched(at<ApiResponseModel<UploadToken>> response, long time);

    void onTokenRetry(at<ApiResponseModel<UploadToken>> response, long time);

    void onTokenFailed(Throwable throwable, long time);
}
