// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the data of a send-code response.
package com.bytedance.sdk.a.e.a;

public class e_2 {
    /** The SMS code type asked for. */
    public int a;
}
