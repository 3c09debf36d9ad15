/*
 * Handles the accept button of the update dialog. Install-only sessions start installing and close
 * at once. Otherwise it reports an action label built from the forcible and downloaded flags, then
 * installs an already downloaded package or requests a download. Setting the dialog's actionTaken
 * flag before any dismiss keeps the dismiss listener from also reporting a refusal. A non-forcible
 * accept dismisses the dialog, while a forcible one leaves it open.
 */
package com.ss.android.update;

import android.view.View;

import java.io.File;

class AcceptClickListener implements View.OnClickListener {
    final UpgradeDialog dialog;
    final boolean installOnly;
    final boolean forcible;
    final boolean downloaded;
    final UpdateSession updateInfo;
    AcceptClickListener(UpgradeDialog dialog, boolean installOnly, boolean forcible,
                        boolean downloaded, UpdateSession updateInfo) {
        this.dialog = dialog;
        this.installOnly = installOnly;
        this.forcible = forcible;
        this.downloaded = downloaded;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View view) {
        if (installOnly) {
            dialog.session.startInstallOnly(dialog.getContext());
            dialog.actionTaken = true;
            dialog.dismiss();
            return;
        }
        // Two flags give four labels; for example, forcible true with downloaded false gives
        // forcible_accept.
        String action;
        if (forcible && downloaded) {
            action = "forcible_downloaded_accept";
        } else if (forcible && !downloaded) {
            action = "forcible_accept";
        } else if (downloaded) {
            action = "downloaded_accept";
        } else {
            action = "accept";
        }
        dialog.reportAction(action);

        // install the package if it is already downloaded
        updateInfo.markAccepted();
        File apkFile = updateInfo.getDownloadedApk();
        if (apkFile != null) {
            updateInfo.onInstallStarted();
            ApkInstaller.install(dialog.getContext(), apkFile);
        } else {
            updateInfo.onDownloadRequested();
            if (forcible) {
                // Only a forcible update downloads on this thread while the dialog stays up; a
                // non-forcible one only notifies the session.
                dialog.new DownloadThread().start();
            }
        }

        dialog.actionTaken = true;
        updateInfo.reportAccept(dialog.allowForce);

        // The checkbox is only set up in the not-forcible, not-downloaded case, so its choice is
        // applied only then.
        if (!forcible && !downloaded) {
            dialog.applyCheckChoice(updateInfo);
        }

        if (!forcible) {
            UpdateReporter.getInstance().reportAccept();
            dialog.dismiss();
        }
    }
}
