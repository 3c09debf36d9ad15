// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the login callback: d on success, a with the error code on failure.
package com.bytedance.sdk.a.e.b.a;

import com.bytedance.sdk.a.a.a.b_2;
import com.bytedance.sdk.a.a.a.d_2;

public abstract class a_2 {
    public abstract void a(d_2<com.bytedance.sdk.a.e.a.d_2> response, int error);

    public abstract void d(d_2<com.bytedance.sdk.a.e.a.d_2> response);

    public abstract void e(b_2 error);
}
