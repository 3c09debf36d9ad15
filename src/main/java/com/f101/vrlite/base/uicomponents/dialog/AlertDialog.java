/*
 * Builds a full-width alert dialog from a builder that a Kotlin lambda fills in. Companion.show
 * and create run the caller's block on a fresh AlertBuilder, then bindBuilder widens the window,
 * inflates the layout, copies the title and content, and wires the two buttons. A button whose
 * text is empty is hidden. A click runs the builder's action with the dialog, or just dismisses
 * when no action was set. The dialog comes back unshown, so callers display it themselves.
 */
package com.f101.vrlite.base.uicomponents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    @SuppressWarnings("WeakerAccess")
    public static final class AlertBuilder {
        /**
         * Fallback text shown when the builder block leaves the title or content unset.
         */
        private String title = "标题";
        private String content = "内容";

        /**
         * Empty by default, and bindBuilder hides any button whose text is empty, so a button
         * appears only once its text is set.
         */
        private String positiveText = "";
        private String negativeText = "";

        private Function1<? super DialogInterface, Unit> positiveAction;
        private Function1<? super DialogInterface, Unit> negativeAction;

        /**
         * Defaults to false; bindBuilder passes it to setCancelable.
         */
        private boolean cancelable;

        public String getTitle() {
            return title;
        }

        public void setTitle(@NonNull String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(@NonNull String content) {
            this.content = content;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public void setPositiveText(@NonNull String positiveText) {
            this.positiveText = positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public void setNegativeText(@NonNull String negativeText) {
            this.negativeText = negativeText;
        }

        /**
         * The cast only drops the wildcard: a function that takes any supertype of DialogInterface
         * also accepts a DialogInterface.
         */
        @SuppressWarnings("unchecked")
        public Function1<DialogInterface, Unit> getPositiveAction() {
            return (Function1<DialogInterface, Unit>) positiveAction;
        }

        public void setPositiveAction(Function1<? super DialogInterface, Unit> positiveAction) {
            this.positiveAction = positiveAction;
        }

        @SuppressWarnings("unchecked")
        public Function1<DialogInterface, Unit> getNegativeAction() {
            return (Function1<DialogInterface, Unit>) negativeAction;
        }

        public void setNegativeAction(Function1<? super DialogInterface, Unit> negativeAction) {
            this.negativeAction = negativeAction;
        }

        public boolean isCancelable() {
            return cancelable;
        }
    }

    /**
     * Clears the decor view padding and sets the window to MATCH_PARENT width with no horizontal
     * margin; does nothing if the dialog has no window.
     */
    private final void expandWindow() {
        final Window window = getWindow();
        if (window != null) {
            final View root = window.getDecorView();

            root.setPadding(0, 0, 0, 0);

            final WindowManager.LayoutParams params = window.getAttributes();
            // With the decor padding removed, the dialog spans the full window
            // width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.horizontalMargin = 0f;

            window.setAttributes(params);
        }
    }

    @SuppressWarnings("unused")
    public final AlertDialog bindBuilder(@NonNull AlertBuilder alertBuilder) {
        expandWindow();
        // setContentView must come before the findViewById calls below, which look up views in
        // this inflated layout.
        setContentView(R.layout.ui_components_vr_dialog_alert);
        setCancelable(alertBuilder.isCancelable());

        ((TextView) findViewById(R.id.tv_title)).setText(alertBuilder.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(alertBuilder.getContent());

        if (alertBuilder.getPositiveText().length() > 0) {
            ((TextView) findViewById(R.id.button_positive)).setText(alertBuilder.getPositiveText());
            ((TextView) findViewById(R.id.button_positive)).setOnClickListener(view -> onPositiveClick(alertBuilder, this, view));
        } else {
            ((TextView) findViewById(R.id.button_positive)).setVisibility(View.GONE);
        }

        if (alertBuilder.getNegativeText().length() > 0) {
            ((TextView) findViewById(R.id.button_negative)).setText(alertBuilder.getNegativeText());
            ((TextView) findViewById(R.id.button_negative)).setOnClickListener(view -> onNegativeClick(alertBuilder, this, view));
        } else {
            ((TextView) findViewById(R.id.button_negative)).setVisibility(View.GONE);
        }

        // Returns the dialog without calling show.
        return this;
    }

    /**
     * Runs the builder's positive action with this dialog; only when no action was set does the
     * click dismiss, so an action that should close the dialog must dismiss it itself.
     */
    private static final void onPositiveClick(AlertBuilder alertBuilder, AlertDialog alertDialog, View view) {
        @Nullable Function1<? super DialogInterface, Unit> action = alertBuilder.positiveAction;

        if (action != null) {
            action.invoke(alertDialog);
        }

        if (action == null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Same rule as onPositiveClick, applied to the negative button.
     */
    private static final void onNegativeClick(AlertBuilder alertBuilder, AlertDialog alertDialog, View view) {
        final Function1<? super DialogInterface, Unit> action = alertBuilder.negativeAction;

        if (action != null) {
            action.invoke(alertDialog);
        }

        if (action == null) {
            alertDialog.dismiss();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Companion {

        private Companion() {
        }

        /**
         * Fills a new AlertBuilder through the caller's block, then builds a dialog from it; the
         * dialog is returned unshown.
         */
        public final AlertDialog show(@NonNull Context context, @NonNull Function1<? super AlertBuilder, Unit> builderBlock) {
            final AlertBuilder builder = new AlertBuilder();

            builderBlock.invoke(builder);

            return new AlertDialog(context).bindBuilder(builder);
        }

    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    /** Companion.show for Kotlin callers, which cannot reach this Java Companion's members. */
    public static AlertDialog create(@NonNull Context context, @NonNull Function1<? super AlertBuilder, Unit> builderBlock) {
        return Companion.show(context, builderBlock);
    }

}
