// Stand-in for the update SDK's dialog contract used by the service.
package com.ss.android.update;

public interface UpdateDialogCallback {
    boolean isDialogShowing();

    void showDialog();
}
