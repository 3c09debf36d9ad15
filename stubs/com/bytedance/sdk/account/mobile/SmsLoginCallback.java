// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the login callback: onSuccess on success, onError with the error code on failure.
package com.bytedance.sdk.account.mobile;

import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class SmsLoginCallback {
    public abstract void onError(ApiResponse<LoginData> response, int error);

    public abstract void onSuccess(ApiResponse<LoginData> response);

    public abstract void onResponse(BaseApiResponse response);
}
