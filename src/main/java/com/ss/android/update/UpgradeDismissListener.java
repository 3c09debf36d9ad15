/*
 * Dismiss callback that reports a refusal on the dialog's current session, with its allowForce
 * flag, when no button handler has set actionTaken.
 */
package com.ss.android.update;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeDialog dialog;

    UpgradeDismissListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // dismissed without pressing a button counts as a refusal
        if (!dialog.actionTaken) {
            dialog.session.reportRefuse(dialog.allowForce);
        }
    }
}
