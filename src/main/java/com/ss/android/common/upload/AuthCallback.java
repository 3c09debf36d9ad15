/*
 * Handles the reply to the upload-auth request. A reply counts as success only when the response,
 * its body and its data are all present and the status is 0. On success the response and the token
 * are stored in UploadAuthManager before the token listener is told. Every other outcome clears
 * the stored token and response first, and each listener call gets the milliseconds since
 * startTime.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.Callback;
import com.bytedance.rpc2.Response;

public final class AuthCallback implements Callback<ApiResponseModel<UploadToken>> {
    final TokenCallback listener;
    final long startTime;

    AuthCallback(TokenCallback listener, long startTime) {
        this.listener = listener;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(Call<ApiResponseModel<UploadToken>> call,
                          Throwable t) {
        UploadAuthManager.INSTANCE.clear();
        listener.onTokenFailed(t, System.currentTimeMillis() - startTime);
    }

    @Override
    public void onResponse(Call<ApiResponseModel<UploadToken>> call,
                           Response<ApiResponseModel<UploadToken>> it) {
        if (it != null) {
            ApiResponseModel model = (ApiResponseModel) it.body();
            if (model != null && model.getStatus() == 0) {
                ApiResponseModel responseModel = (ApiResponseModel) it.body();
                if ((responseModel != null ? (UploadToken) responseModel.getData() : null) != null) {
                    // Stored before the listener runs, because AuthResultHandler reads the log id
                    // and message from this last response.
                    UploadAuthManager.setLastResponseFor(UploadAuthManager.INSTANCE, it);
                    UploadAuthManager manager = UploadAuthManager.INSTANCE;
                    ApiResponseModel dataModel = (ApiResponseModel) it.body();
                    manager.setToken(dataModel != null ? (UploadToken) dataModel.getData() : null);
                    listener.onTokenFetched(it, System.currentTimeMillis() - startTime);
                    return;
                }
            }
        }

        UploadAuthManager.INSTANCE.clear();
        listener.onTokenRetry(it, System.currentTimeMillis() - startTime);
    }
}
