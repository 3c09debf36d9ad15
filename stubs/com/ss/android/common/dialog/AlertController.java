// Stand-in for the dialog SDK's AlertController: builds the alert's title, message and button row
// in code, installs it as the dialog's content and routes button clicks to their listeners.
package com.ss.android.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AlertController {
    private final Context context;
    private final DialogInterface dialog;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private TextView titleView;

    AlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    void setMessage(CharSequence message) {
        this.message = message;
    }

    void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            positiveText = text;
            positiveListener = listener;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            negativeText = text;
            negativeListener = listener;
        }
    }

    void installContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        root.addView(titleView);
        setTitle(title);
        TextView messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, android.R.id.button2, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, android.R.id.button1, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        root.addView(buttons);
        window.setContentView(root);
    }

    private void addButton(LinearLayout parent, int id, CharSequence text,
                           final DialogInterface.OnClickListener listener, final int which) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        // Like the platform alert: the listener runs, then the dialog is dismissed.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
        parent.addView(button);
    }

    boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    static class AlertParams {
        final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence positiveButtonText;
        DialogInterface.OnClickListener positiveButtonListener;
        CharSequence negativeButtonText;
        DialogInterface.OnClickListener negativeButtonListener;
        boolean cancelable = true;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnKeyListener onKeyListener;

        AlertParams(Context context) {
            this.context = context;
        }

        void apply(AlertController controller) {
            if (title != null) {
                controller.setTitle(title);
            }
            if (message != null) {
                controller.setMessage(message);
            }
            if (positiveButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
            }
        }
    }
}
