/*
 * Stacks the per-cloud editing views and draws them in a custom order: views whose lock state is
 * LOCKED go below the others, and within each group lower label numbers are drawn first.
 * editingViewMap finds a view by cloud id, pointCloudIds records ids in the order the views became
 * children, and sortedViews holds the draw order; getChildDrawingOrder joins them. Sorting happens
 * only on add, remove and refresh, so lock or label changes need refresh to reorder.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.f101.vrlite.biz.depend.point_cloud.model.LockState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PointCloudEditingViewContainer extends ConstraintLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PointCloudEditingViewContainer(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public PointCloudEditingViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public PointCloudEditingViewContainer(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    private final HashMap<Long, PointCloudEditingView> editingViewMap = new HashMap<>();
    /**
     * Kept in child order, so an id's index here is its child index; this relies on children being
     * added and removed through addEditingView, removeEditingView and clearAll.
     */
    private final List<Long> pointCloudIds = new ArrayList<>();

    // Locked views are drawn first (below), then by label number.
    private final Comparator<PointCloudEditingView> drawOrderComparator =
            (first, second) -> {
                boolean firstLocked = first.getLockState() == LockState.LOCKED;
                boolean secondLocked = second.getLockState() == LockState.LOCKED;
                if (firstLocked == secondLocked) {
                    return Integer.compare(first.getLabelNumber(), second.getLabelNumber());
                } else if (firstLocked) {
                    return -1;
                } else {
                    return 1;
                }
            };

    private List<PointCloudEditingView> sortedViews = Collections.emptyList();

    private void sortViews() {
        List<PointCloudEditingView> sorted = new ArrayList<>(editingViewMap.values());
        Collections.sort(sorted, drawOrderComparator);
        sortedViews = sorted;
    }

    public final PointCloudEditingView getEditingView(final long pointCloudId) {
        return editingViewMap.get(pointCloudId);
    }

    public final void clearAll() {
        editingViewMap.clear();
        pointCloudIds.clear();
        removeAllViews();
    }

    public final void addEditingView(long pointCloudId, PointCloudEditingView editingView) {
        editingViewMap.put(pointCloudId, editingView);
        pointCloudIds.add(pointCloudId);
        sortViews();
        super.addView(editingView);
    }

    public final void setAllVisible(boolean visible) {
        for (Map.Entry<Long, PointCloudEditingView> entry : this.editingViewMap.entrySet()) {
            // GONE rather than INVISIBLE, so hidden views also give up their layout space.
            entry.getValue().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void refresh() {
        sortViews();
        // Re-sorting first makes the redraw use current lock and label values.
        invalidate();
    }

    public final void removeEditingView(final long pointCloudId) {
        // Throws NullPointerException for an unknown id. Labels above the removed one drop by one,
        // so labels 1, 2, 3 become 1, 2 after removing 2.
        PointCloudEditingView editingView = Objects.requireNonNull(editingViewMap.get(pointCloudId));
        pointCloudIds.remove(pointCloudId);
        for (Map.Entry<Long, PointCloudEditingView> entry : this.editingViewMap.entrySet()) {
            if (entry.getValue().getLabelNumber() > editingView.getLabelNumber()) {
                entry.getValue()
                        .setLabelNumber(entry.getValue().getLabelNumber() - 1);
            }
        }
        editingViewMap.remove(pointCloudId);
        sortViews();
        super.removeView(editingView);
    }

    @Override
    protected int getChildDrawingOrder(final int childCount, final int i) {
        // Maps drawing position i to a child index: the i-th view in sorted order is found among
        // the children through its id's position in pointCloudIds.
        long pointCloudId = sortedViews.get(i).getPointCloudId();
        int childIndex = pointCloudIds.indexOf(pointCloudId);
        View child = getChildAt(childIndex);
        PointCloudEditingView v = (child instanceof PointCloudEditingView) ? (PointCloudEditingView)child : null;
        if (v != null)
            v.getLabelNumber();
        return childIndex;
    }

}
