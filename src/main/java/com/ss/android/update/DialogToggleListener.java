/*
 * Click handler that flips the clicked view's selected state on each tap, so a plain view behaves
 * as a toggle.
 */
package com.ss.android.update;

import android.view.View;

class DialogToggleListener implements View.OnClickListener {
    final UpgradeDialog dialog;
    DialogToggleListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
