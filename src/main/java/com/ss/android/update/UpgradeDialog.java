/*
 * Update prompt dialog that fills its views from the shared update session in onCreate and wires
 * the accept, refuse, checkbox and dismiss listeners. It shares the actionTaken flag with those
 * listeners: populateViews clears it, a button handler sets it, and the dismiss listener reports a
 * refusal only while it is still false. showDialog records the show time in a private preferences
 * file and reports the show on the session.
 */
package com.ss.android.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.f101.vrlite.common.prefs.AppPreferences;

class UpgradeDialog extends BaseUpdateDialog implements UpdateDialogCallback {
    /**
     * Button handlers set this before dismissing; the dismiss listener reads it to decide whether
     * to report a refusal.
     */
    boolean actionTaken = false;

    /**
     * showDialog checks this for null before writing the last show timestamp.
     */
    private SharedPreferences prefs;

    /**
     * The checkbox row reuses this single toggle instance every time views are populated.
     */
    private final View.OnClickListener checkboxListener
            = new UpgradeCheckToggleListener(this);


    UpgradeDialog(Context context, boolean forcible) {
        super(context, forcible);
        loadPrefs(context);
    }

    private void loadPrefs(Context context) {
        prefs = AppPreferences.getSharedPreferences(context, "upgrade_dialog.prefs",
                Context.MODE_PRIVATE);
    }

    /**
     * Forwards the checkbox row's current selection to the session. A null session does nothing.
     */
    void applyCheckChoice(UpdateSession updateInfo) {
        if (updateInfo == null) {
            return;
        }

        if (checkboxLayout.isSelected()) {
            updateInfo.onCheckboxSelected();
        } else {
            updateInfo.onCheckboxUnselected();
        }
    }

    @Override
    public boolean isDialogShowing() {
        return this.isShowing();
    }

    @Override
    void populateViews() {
        super.populateViews();

        // If there is no session, this method attaches no listeners and fills none of the
        // session-driven text.
        session = UpdateSession.getInstance();
        if (session == null) {
            return;
        }
        // Cleared so that an earlier accept or refuse does not suppress the refusal report for
        // this showing.
        actionTaken = false;

        // The session's force flag counts only when allowForce also permits it.
        final boolean forcible = session.isForceUpdate() && allowForce;
        final boolean downloaded = session.getDownloadedApk() != null;

        final boolean installOnly = session.isInstallOnly();

        String description = session.getDownloadedDescription();
        final String defaultDescription = session.getDescription();
        final String checkNoUpdateDescription = session.getButtonText();
        // Without a downloaded package the default description replaces the downloaded one, even
        // when the default is empty.
        if (!downloaded) {
            description = defaultDescription;
        }
        if (!TextUtils.isEmpty(description)) {

            // Each non-empty line becomes its own row; for example, "Faster\n\nFixes" gives two
            // rows.
            if (description.contains("\n")) {
                String[] split = description.split("\n");
                for (String des : split) {
                    if (TextUtils.isEmpty(des)) {
                        continue;
                    }
                    UpdateDescriptionView descriptionView = new UpdateDescriptionView(context);
                    descriptionView.setDescription(des);
                    descriptionContainer.addView(descriptionView);
                }
            } else {
                UpdateDescriptionView descriptionView = new UpdateDescriptionView(context);
                descriptionView.setDescription(description);
                descriptionContainer.addView(descriptionView);
            }

        }

        // Non-empty install-only text takes priority; otherwise forcible updates get an install or
        // download label depending on whether the package is present.
        final String confirmTxt = session.getInstallOnlyText();

        if (!TextUtils.isEmpty(confirmTxt) && installOnly) {
            // Line breaks are removed rather than turned into spaces, so "Install\nnow" becomes
            // "Installnow".
            String text = confirmTxt.contains("\n") ? confirmTxt.replace("\n", "") : confirmTxt;
            confirmButton.setText(text);
        } else if (forcible) {
            if (downloaded) {
                confirmButton.setText(R.string.update_install);
            } else {
                confirmButton.setText(R.string.update_download);
            }
        }
        // Non-empty button text from the session overrides every label chosen above.
        if (!TextUtils.isEmpty(checkNoUpdateDescription)) {
            confirmButton.setText(checkNoUpdateDescription);
        }

        String ver = session.getVersionName();
        if (!TextUtils.isEmpty(ver)) {
            versionView.setText(ver);
            UIUtils.setViewVisibility(versionView, View.VISIBLE);
        } else {
            // INVISIBLE keeps the version view's space in the layout, unlike GONE.
            UIUtils.setViewVisibility(versionView, View.INVISIBLE);
        }

        String title = session.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // The fallback title uses the raw force flag, not the allowForce-gated one.
            titleView.setText(session.isForceUpdate() ? R.string.update_title_force : R.string.update_title_normal);
        }

        // The checkbox row is only configured when the update is neither forcible nor downloaded,
        // which matches where the listeners call applyCheckChoice.
        if (!forcible && !downloaded) {
            session.onCheckboxShown();

            if (session.isCheckboxSelectedByDefault()) {
                checkboxLayout.setSelected(true);
            } else {
                checkboxLayout.setSelected(false);
            }

            boolean showCheckTip = session.isCheckboxVisible();
            if (showCheckTip) {
                checkboxText.setText(session.getCheckboxText());
                UIUtils.setViewVisibility(checkboxLayout, View.VISIBLE);
            } else {
                UIUtils.setViewVisibility(checkboxLayout, View.GONE);
            }

            checkboxLayout.setOnClickListener(checkboxListener);
        }

        if (permissionLayout != null) {
            // The permission toggle shows only where the checkbox is not visible; its selection is
            // the stored checked flag, which an accept saves from it.
            if (checkboxLayout.getVisibility() != View.VISIBLE
                    && StartupTimes.getInstance().isPermissionShown()) {
                permissionLayout.setOnClickListener(new UpgradeToggleListener(this));
                permissionLayout.setVisibility(View.VISIBLE);
                permissionLayout.setSelected(StartupTimes.getInstance().isPermissionChecked());
                String tip = StartupTimes.getInstance().getPermissionTip();
                if (permissionTipView != null && !TextUtils.isEmpty(tip)) {
                    permissionTipView.setText(tip);
                }
            } else {
                permissionLayout.setVisibility(View.GONE);
                // Clearing the selection keeps a hidden toggle from carrying a stale selection.
                permissionLayout.setSelected(false);
            }
        }

        // Both buttons get the flags computed here, so the action they take matches what the
        // dialog displayed.
        cancelButton.setOnClickListener(new UpgradeRefuseListener(this, forcible, downloaded, session));

        confirmButton.setOnClickListener(new UpgradeAcceptListener(this, installOnly, forcible, session, downloaded));

        setDismissListener(new UpgradeDismissListener(this));

    }

    @Override
    public void showDialog() {
        // On its first call, show() creates the dialog, which runs onCreate and populateViews
        // before the session is used below.
        this.show();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_show_timestamp", System.currentTimeMillis());
            editor.apply();
        }
        session.reportShow(allowForce);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateViews();
    }
}
