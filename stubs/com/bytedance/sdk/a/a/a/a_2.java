// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the callback of a call whose response is R.
package com.bytedance.sdk.a.a.a;

public abstract class a_2<R> {
    public abstract void a(R response);
}
