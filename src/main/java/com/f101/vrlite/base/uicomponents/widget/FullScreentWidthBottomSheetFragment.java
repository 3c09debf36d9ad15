/*
 * Bottom sheet base for full-width sheets. It swaps in a transparent no-margin theme, defaults to
 * a dialog that cannot be cancelled, and has the parent class open the sheet at full height
 * instead of at a collapsed peek.
 */
package com.f101.vrlite.base.uicomponents.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FullScreentWidthBottomSheetFragment extends SlideMargin12BottomSheetFragment {
    /**
     * Subclasses return true to allow dismissal; onCreateDialog applies the value before the
     * dialog is built.
     */
    public boolean getCancelable() {
        return false;
    }

    @Override
    public boolean isCollapsedDisabled() {
        return true;
    }

    @Override
    public void setMyStyle() {
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.basebiz_BottomSheet_transparent_no_margin_theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(getCancelable());
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        return dialog;
    }
}
