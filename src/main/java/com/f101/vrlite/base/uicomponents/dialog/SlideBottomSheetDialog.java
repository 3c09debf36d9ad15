package com.f101.vrlite.base.uicomponents.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog that opens fully expanded and closes in one slide, skipping the collapsed
 * state (so a sheet with a text field rises whole above the keyboard).
 */
public class SlideBottomSheetDialog extends BottomSheetDialog {
    public SlideBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
