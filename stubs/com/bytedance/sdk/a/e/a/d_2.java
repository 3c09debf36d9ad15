// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the data of a login response: the signed-in user in q.
package com.bytedance.sdk.a.e.a;

public class d_2 {
    public com.bytedance.sdk.a.k.a_2 q;
}
