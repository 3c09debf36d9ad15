// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the send-code callback: d on success, a with the error code on failure.
package com.bytedance.sdk.a.e.b.a;

import com.bytedance.sdk.a.a.a.d_2;

public abstract class b_2 {
    public abstract void a(d_2<com.bytedance.sdk.a.e.a.e_2> response, int error);

    public abstract void d(d_2<com.bytedance.sdk.a.e.a.e_2> response);

    public abstract void e(com.bytedance.sdk.a.a.a.b_2 error);
}
