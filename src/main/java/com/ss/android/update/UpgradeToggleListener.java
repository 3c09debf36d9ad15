/*
 * Flips the clicked view's selected state; the dialog attaches it to the permission row, whose
 * selection an accept saves.
 */
package com.ss.android.update;

import android.view.View;

class UpgradeToggleListener implements View.OnClickListener {
    final UpgradeDialog dialog;

    UpgradeToggleListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
