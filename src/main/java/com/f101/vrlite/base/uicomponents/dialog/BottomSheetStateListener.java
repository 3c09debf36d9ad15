/*
 * Stops a bottom sheet dialog from being dragged: as soon as the sheet starts a drag, the owner's
 * behavior pushes it back to the expanded state.
 */
package com.f101.vrlite.base.uicomponents.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@SuppressWarnings("WeakerAccess")
public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    final BottomSheetDialog owner;

    BottomSheetStateListener(BottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the dragging state is intercepted; every other state passes through untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            owner.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // no-op
    }

}
