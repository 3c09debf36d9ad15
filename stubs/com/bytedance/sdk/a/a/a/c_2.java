// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the logout response.
package com.bytedance.sdk.a.a.a;

public class c_2 extends b_2 {
    public c_2(boolean success, int error) {
        this.c = success;
        this.e = error;
    }
}
