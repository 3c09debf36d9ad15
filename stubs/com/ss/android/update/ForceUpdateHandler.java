// Stand-in for the update SDK's handler of a refused forced update (the app closes itself).
package com.ss.android.update;

import android.content.Context;

public interface ForceUpdateHandler {
    void onRefuse(Context context);
}
