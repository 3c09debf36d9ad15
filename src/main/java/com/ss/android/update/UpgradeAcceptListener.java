/*
 * Accept handler for the upgrade dialog that also saves the permission toggle. Install-only
 * sessions start installing and close. Otherwise it stores and logs a visible permission toggle
 * and stops if the session disallows the update. It then installs a downloaded package or requests
 * a download; forcible updates start a download thread and show progress at 0 of 100. Non-forcible
 * accepts show a background-download toast and close, while forcible ones keep the dialog open.
 */
package com.ss.android.update;

import android.view.View;

import com.bytedance.common.utility.UIUtils;

import java.io.File;

class UpgradeAcceptListener implements View.OnClickListener {
    final UpgradeDialog dialog;
    final boolean installOnly;
    final boolean forcible;
    final UpdateSession updateInfo;
    final boolean downloaded;

    UpgradeAcceptListener(UpgradeDialog dialog, boolean installOnly,
                          boolean forcible,
                          UpdateSession updateInfo,
                          boolean downloaded) {
        this.dialog = dialog;
        this.installOnly = installOnly;
        this.forcible = forcible;
        this.updateInfo = updateInfo;
        this.downloaded = downloaded;
    }

    @Override
    public void onClick(View view) {
        if (installOnly) {
            dialog.session.startInstallOnly(dialog.getContext());
            dialog.actionTaken = true;
            dialog.dismissDialog();
        } else {
            if (dialog.permissionLayout != null && dialog.permissionLayout.getVisibility() == View.VISIBLE) {
                StartupTimes.getInstance().setPermissionChecked(dialog.permissionLayout.isSelected());
                // The toggle is logged as permission_status 1 when selected and 2 otherwise.
                EventLogger.log(7, null, EventLogger.Builder.create().append("permission_status", String.valueOf(dialog.permissionLayout
                        .isSelected() ? 1 : 2
                )).build());

            }
            boolean perm = dialog.session.isUpdateAllowed();
            // Returning here happens before actionTaken is set, so no accept is reported for a
            // disallowed update.
            if (!perm) {
                dialog.dismissDialog();
                return;
            }
            dialog.downloading = true;

            dialog.session.markAccepted();
            File apkFile = dialog.session.getDownloadedApk();
            if (apkFile != null) {
                dialog.session.onInstallStarted();
                dialog.session.installApk(dialog.context, apkFile);
            } else {
                dialog.session.onDownloadRequested();
                if (forcible) {
                    dialog.new DownloadThread().start();
                    dialog.updateProgress(0, 100);
                }
            }

            dialog.actionTaken = true;
            updateInfo.reportAccept(dialog.allowForce);

            // This applies the checkbox choice only in the case where populateViews set up the
            // checkbox row.
            if (!forcible && !downloaded) {
                dialog.applyCheckChoice(updateInfo);
            }

            if (!forcible) {
                UIUtils.displayToast(dialog.context, R.string.update_downloading_bg);
                UpdateReporter.getInstance().reportAccept();
                dialog.dismissDialog();
            }
        }
    }
}
