// Stand-in for the update SDK's dialog base: inflates update_dialog_layout, holds its views and the
// session, and runs a forced update's download with progress.
package com.ss.android.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.File;

abstract class BaseUpdateDialog extends Dialog {
    final Context context;
    final boolean allowForce;
    UpdateSession session;
    boolean downloading;
    TextView titleView;
    TextView versionView;
    ViewGroup descriptionContainer;
    View checkboxLayout;
    TextView checkboxText;
    View permissionLayout;
    TextView permissionTipView;
    TextView progressView;
    TextView confirmButton;
    TextView cancelButton;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BaseUpdateDialog(Context context, boolean forcible) {
        super(context);
        this.context = context;
        this.allowForce = forcible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog_layout);
        titleView = findViewById(R.id.update_title);
        versionView = findViewById(R.id.update_version);
        descriptionContainer = findViewById(R.id.update_description_container);
        checkboxLayout = findViewById(R.id.update_checkbox_layout);
        checkboxText = findViewById(R.id.update_checkbox_text);
        permissionLayout = findViewById(R.id.update_permission_layout);
        permissionTipView = findViewById(R.id.update_permission_tip);
        progressView = findViewById(R.id.update_progress);
        confirmButton = findViewById(R.id.update_confirm);
        cancelButton = findViewById(R.id.update_cancel);
        UpdateSession current = UpdateSession.getInstance();
        // A forced update cannot be dismissed by back or an outside touch.
        setCancelable(!(allowForce && current != null && current.isForceUpdate()));
    }

    void populateViews() {
        descriptionContainer.removeAllViews();
        // A package already downloaded is offered for install; texts the dialog sets after this win.
        UpdateSession current = UpdateSession.getInstance();
        if (current != null && current.getDownloadedApk() != null) {
            confirmButton.setText(R.string.update_install);
        }
    }

    void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    void reportAction(String action) {
        EventLogger.log(10, action, null);
    }

    void updateProgress(int current, int total) {
        progressView.setVisibility(View.VISIBLE);
        progressView.setText(total > 0 ? (current * 100 / total) + "%" : "");
    }

    /** Downloads the forced update while the dialog stays open, then starts the install. */
    class DownloadThread extends Thread {
        DownloadThread() {
            super("update-dialog-download");
        }

        @Override
        public void run() {
            UpdateSession s = session != null ? session : UpdateSession.session();
            File apk = s.download((current, total) -> mainHandler.post(() -> updateProgress(current, total)));
            mainHandler.post(() -> {
                downloading = false;
                if (apk != null) {
                    s.onInstallStarted();
                    s.installApk(context, apk);
                }
            });
        }
    }
}
