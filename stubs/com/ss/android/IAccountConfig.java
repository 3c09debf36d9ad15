// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// what the SDK is configured with.
package com.ss.android;

import android.content.Context;

public interface IAccountConfig {
    /** The account host. */
    String host();

    Context getApplicationContext();
}
