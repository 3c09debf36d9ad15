/*
 * Hosts at most one floor editing view and keeps a reference to it. addEditingView detaches the
 * previous one before adding the new one, and removeEditingView detaches it and clears the
 * reference.
 */
package com.f101.vrlite.biz.depend.point_cloud.view.floor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the one editing view of the floor being aligned: adding a view replaces the one before.
 */
public final class FloorPointCloudEditingViewContainer extends ConstraintLayout {
    private FloorPointCloudEditingView editingView;

    public FloorPointCloudEditingViewContainer(Context context) {
        super(context);
    }

    public FloorPointCloudEditingViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorPointCloudEditingViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final FloorPointCloudEditingView getEditingView() {
        return editingView;
    }

    public final void addEditingView(FloorPointCloudEditingView view) {
        // Removing first keeps a single child here. Re-adding the same view then works too,
        // because the view is detached before addView.
        removeEditingView();
        editingView = view;
        addView(view);
    }

    public final void removeEditingView() {
        // The null check lets this run when no view is held.
        if (editingView != null) {
            removeView(editingView);
            editingView = null;
        }
    }
}
