/*
 * Refuse handler for the upgrade dialog. When the IUpdateConfig service exists, a forcible refusal
 * goes to its force-update handler; a non-forcible one goes to the reporter. It then applies the
 * checkbox choice where the checkbox was set up and logs the permission status when the toggle is
 * visible. Finally it sets actionTaken, reports the refusal on the session and closes the dialog.
 */
package com.ss.android.update;

import android.view.View;

import com.bytedance.news.common.service.manager.ServiceManager;

class UpgradeRefuseListener implements View.OnClickListener {
    final UpgradeDialog dialog;
    final boolean forcible;
    final boolean downloaded;
    final UpdateSession updateInfo;

    UpgradeRefuseListener(UpgradeDialog dialog, boolean forcible, boolean downloaded,
                          UpdateSession updateInfo) {
        this.dialog = dialog;
        this.forcible = forcible;
        this.downloaded = downloaded;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View view) {
        if (forcible) {
            final IUpdateConfig updateConfig = ServiceManager.getService(IUpdateConfig.class);
            if (updateConfig != null) {
                updateConfig.getUpdateConfig().getForceUpdateHandler()
                        .onRefuse(dialog.getContext());
            }
        } else {
            UpdateReporter.getInstance().reportRefuse();
        }

        if (!forcible && !downloaded) {
            dialog.applyCheckChoice(updateInfo);
        }
        // Unlike accept, this logs the stored permission status rather than the toggle's
        // selection, and it does not save the toggle.
        if (dialog.permissionLayout != null && dialog.permissionLayout.getVisibility() == View.VISIBLE) {
            EventLogger.log(8, null, EventLogger.Builder.create().append("permission_status", String.valueOf(StartupTimes
                    .getInstance().getPermissionStatus())).build());
        }
        // mark the action so that the dismiss listener does not report a refusal again
        dialog.actionTaken = true;
        updateInfo.reportRefuse(dialog.allowForce);

        dialog.dismissDialog();

    }
}
