// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the callback of a call whose response is R.
package com.bytedance.sdk.account.api.call;

public abstract class ApiCallback<R> {
    public abstract void onResponse(R response);
}
