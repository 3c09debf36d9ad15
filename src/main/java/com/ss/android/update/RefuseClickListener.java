/*
 * Handles the refuse button. It reports an action label built from the forcible and downloaded
 * flags and hands a forcible refusal to the force-update handler of the IUpdateConfig service. It
 * then records the refusal on the session. Unlike accept, this path dismisses the dialog in every
 * case.
 */
package com.ss.android.update;

import android.view.View;

import com.bytedance.news.common.service.manager.ServiceManager;

class RefuseClickListener implements View.OnClickListener {
    final UpgradeDialog dialog;
    final boolean forcible;
    final boolean downloaded;
    final UpdateSession updateInfo;
    RefuseClickListener(UpgradeDialog dialog, boolean forcible, boolean downloaded,
                        UpdateSession updateInfo) {
        this.dialog = dialog;
        this.forcible = forcible;
        this.downloaded = downloaded;
        this.updateInfo = updateInfo;
    }
    @Override
    public void onClick(View view) {
        String action;
        if (forcible && downloaded) {
            action = "forcible_downloaded_refuse";
        } else if (forcible && !downloaded) {
            action = "forcible_refuse";
        } else if (downloaded) {
            action = "downloaded_refuse";
        } else {
            action = "refuse";
        }
        dialog.reportAction(action);
        if (forcible) {
            // The service lookup is null-checked, and a null result skips the force-update
            // handler.
            final IUpdateConfig updateConfig = ServiceManager.getService(IUpdateConfig.class);
            if (updateConfig != null) {
                updateConfig.getUpdateConfig().getForceUpdateHandler()
                        .onRefuse(dialog.getContext());
            }
        }
        updateInfo.onRefused();

        // The checkbox row exists only when the update is neither forcible nor downloaded, so only
        // then is its choice applied.
        if (!forcible && !downloaded) {
            dialog.applyCheckChoice(updateInfo);
        }

        // mark the action so that the dismiss listener does not report a refusal again
        dialog.actionTaken = true;
        updateInfo.reportRefuse(dialog.allowForce);

        if (!forcible) {
            // Only non-forcible refusals go to the reporter; forcible ones went to the
            // force-update handler above.
            UpdateReporter.getInstance().reportRefuse();
        }

        dialog.dismiss();
    }
}
