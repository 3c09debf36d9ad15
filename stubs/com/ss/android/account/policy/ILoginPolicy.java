// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the login policy: whether a login may go on in this context.
package com.ss.android.account.policy;

import android.content.Context;

public interface ILoginPolicy {
    boolean isLoginAllowed(Context context);
}
