/*
 * Flips the clicked view's selected state; the dialog attaches it to the checkbox row, whose
 * selection applyCheckChoice later reads.
 */
package com.ss.android.update;

import android.view.View;

class UpgradeCheckToggleListener implements View.OnClickListener {
    final UpgradeDialog dialog;

    UpgradeCheckToggleListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
