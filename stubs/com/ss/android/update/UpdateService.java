// Stand-in for the update SDK's service the app looks up through ServiceManager.
package com.ss.android.update;

import android.content.Context;

public interface UpdateService {
    int STATUS_ERROR = -1;
    int STATUS_NO_UPDATE = 0;
    int STATUS_READY = 1;

    /** Checks for an update in the background; the listener hears the result on the main thread. */
    void checkUpdate(int checkType, OnUpdateStatusChangedListener listener, boolean manual);

    void removeUpdateStatusListener(OnUpdateStatusChangedListener listener);

    /** Shows the prompt for the checked update; false when there is none. */
    boolean showUpdateDialog(int dialogType, Context context, boolean allowForce, String source, String extra);

    void exitUpdate();
}
