// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the send-code callback: onSuccess on success, onError with the error code on failure.
package com.bytedance.sdk.account.mobile;

import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class SendCodeCallback {
    public abstract void onError(ApiResponse<SendCodeData> response, int error);

    public abstract void onSuccess(ApiResponse<SendCodeData> response);

    public abstract void onResponse(BaseApiResponse response);
}
