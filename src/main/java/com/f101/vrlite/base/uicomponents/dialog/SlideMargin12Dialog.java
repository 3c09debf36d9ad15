/*
 * After the parent's onStart expands the sheet, finds the Material design_bottom_sheet view and
 * insets it from the left, right and bottom, keeping the top margin at 0.
 */
package com.f101.vrlite.base.uicomponents.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;


/**
 * SlideBottomSheetDialog whose sheet keeps a 12 dp margin to the screen's sides and bottom.
 */
public class SlideMargin12Dialog extends SlideBottomSheetDialog {
    public SlideMargin12Dialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && sheet.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Converts 12 dp to pixels, truncated; at a density of 2.75 this gives 33 px.
            int margin = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
            params.setMargins(margin, 0, margin, margin);
            sheet.setLayoutParams(params);
            // Clears the sheet's own background so the margin areas around it show what lies
            // behind the sheet.
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
