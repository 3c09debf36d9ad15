// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the logout response.
package com.bytedance.sdk.account.api.call;

public class LogoutApiResponse extends BaseApiResponse {
    public LogoutApiResponse(boolean success, int error) {
        this.success = success;
        this.error = error;
    }
}
