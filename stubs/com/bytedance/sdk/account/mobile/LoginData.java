// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the data of a login response: the signed-in user.
package com.bytedance.sdk.account.mobile;

import com.bytedance.sdk.account.user.AccountUser;

public class LoginData {
    public AccountUser user;
}
