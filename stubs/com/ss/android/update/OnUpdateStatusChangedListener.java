// Stand-in for the update SDK's listener of one update check and its download.
package com.ss.android.update;

public interface OnUpdateStatusChangedListener {
    /** Check finished: whether there is an update and whether it is forced. */
    void onCheckResult(boolean hasUpdate, boolean isForce);

    void onDownloadStart(boolean isForce);

    void onDownloadProgress(int current, int total, boolean isForce);

    void onDownloadFailed(int code, String message, boolean isForce);

    /** Final status: UpdateService.STATUS_READY, STATUS_NO_UPDATE or STATUS_ERROR. */
    void onUpdateStatusChanged(int status);
}
