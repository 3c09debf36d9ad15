// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the data of a send-code response.
package com.bytedance.sdk.account.mobile;

public class SendCodeData {
    /** The SMS code type asked for. */
    public int type;
}
