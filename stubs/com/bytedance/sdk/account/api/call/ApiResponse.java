// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// a response that carries data of type T.
package com.bytedance.sdk.account.api.call;

public class ApiResponse<T> extends BaseApiResponse {
    public T data;

    public ApiResponse(boolean success, int error, String message, T data) {
        this.success = success;
        this.error = error;
        this.errorMsg = message;
        this.data = data;
    }
}
