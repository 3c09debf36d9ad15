/*
 * Dismiss callback for the update dialog. It reports a refusal with the dialog's allowForce flag
 * only while no click listener has set actionTaken.
 */
package com.ss.android.update;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeDialog dialog;
    final UpdateSession updateInfo;
    DialogDismissListener(UpgradeDialog dialog, UpdateSession updateInfo) {
        this.dialog = dialog;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // dismissed without pressing a button counts as a refusal
        if (!dialog.actionTaken) {
            updateInfo.reportRefuse(dialog.allowForce);
        }
    }
}
