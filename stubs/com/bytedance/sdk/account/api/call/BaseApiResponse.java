// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the base of every account SDK response.
package com.bytedance.sdk.account.api.call;

public class BaseApiResponse {
    /** Error code of a failed call; 0 on success. */
    public int error;
    /** Error message of a failed call. */
    public String errorMsg;
    /** Whether the call succeeded. */
    public boolean success;
}
