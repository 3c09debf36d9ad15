/*
 * Builds and shows alert dialogs whose style is picked by resolveTheme. Codes 1 and 2 choose the
 * light or night alert style, large values pass through as style ids, and any other code follows
 * the static night-mode provider. The Builder collects text, buttons and listeners in AlertParams,
 * bound to a context already themed with that style. create then makes the dialog, lets the params
 * fill its AlertController and copies the cancel, dismiss and key settings onto it.
 */
package com.ss.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.ss.android.base.R;

public class SSAlertDialog extends Dialog implements DialogInterface {
    /**
     * Consulted only when resolveTheme gets a code other than 1, 2 or a style id; while it is
     * null, those codes resolve to the light style.
     */
    private static NightModeProvider nightModeProvider;
    /**
     * Made in the constructor, filled by Builder.create through AlertParams.apply, and asked for
     * its views only in onCreate, so the params are in place before the dialog can be shown.
     */
    private AlertController controller;

    public static interface NightModeProvider {
        public boolean isNightMode();
    }

    protected SSAlertDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        controller = new AlertController(getContext(), this, getWindow());
    }

    static int resolveTheme(Context context, int theme) {
        if (theme == 1) {
            return R.style.SSTheme_Dialog_Alert;
        }
        if (theme == 2) {
            return R.style.SSTheme_Dialog_Alert_Night;
        }
        // values of this size are already style resource ids
        if (theme >= 0x1000000) {
            return theme;
        }

        // Example: code 0 with a provider reporting night mode gives the night style, and code 0
        // with no provider gives the light style.
        NightModeProvider provider = nightModeProvider;
        if (provider == null) {
            return R.style.SSTheme_Dialog_Alert;
        }
        return provider.isNightMode() ? R.style.SSTheme_Dialog_Alert_Night : R.style.SSTheme_Dialog_Alert;
    }

    public static class Builder {
        private final AlertController.AlertParams P;
        private int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            P = new AlertController.AlertParams(
                    new ContextThemeWrapper(context,
                            resolveTheme(context, theme)));
            this.theme = theme;
        }

        public Builder setMessage(int messageId) {
            P.message = P.context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId) {
            P.positiveButtonText = P.context.getText(textId);
            return this;
        }

        public Builder setNegativeButton(int textId,
                                            final DialogInterface.OnClickListener listener) {
            P.negativeButtonText = P.context.getText(textId);
            P.negativeButtonListener = listener;
            return this;
        }

        public SSAlertDialog show() {
            SSAlertDialog dialog = create();
            // Any exception thrown while showing is swallowed, and the dialog is returned either
            // way.
            try {
                dialog.show();
            } catch (Exception e) {
            }
            return dialog;
        }

        public SSAlertDialog create() {
            // The raw theme code is passed, not the style already in P.context, so the dialog
            // resolves it a second time; for code 0 that asks the night-mode provider again.
            final SSAlertDialog dialog = new SSAlertDialog(P.context, theme);
            P.apply(dialog.controller);
            dialog.setCancelable(P.cancelable);
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.onCancelListener);
            dialog.setOnDismissListener(P.onDismissListener);
            if (P.onKeyListener != null) {
                dialog.setOnKeyListener(P.onKeyListener);
            }
            return dialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees the key first, and the base Dialog handles it only when the
        // controller returns false.
        if (controller.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (controller.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        controller.setTitle(title);
    }
}
