// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the base of every account SDK response.
package com.bytedance.sdk.a.a.a;

public class b_2 {
    /** Error code of a failed call; 0 on success. */
    public int e;
    /** Error message of a failed call. */
    public String g;
    /** Whether the call succeeded. */
    public boolean c;
}
