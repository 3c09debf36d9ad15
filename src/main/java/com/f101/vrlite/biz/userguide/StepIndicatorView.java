/*
 * Horizontal row of fixed-size dots, one per guide page. setStepCount grows or shrinks the row to
 * the page count and leaves only the first dot selected. setCurrentStep then moves the selection
 * to another dot. Each dot's tag holds its current Boolean selected state, and
 * setIndicatorSelected compares against it so the background drawable changes only when the state
 * does.
 */
package com.f101.vrlite.biz.userguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.f101.vrlite.common.core.util.ResourceUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class StepIndicatorView extends LinearLayout {

    /**
     * Width and height of each dot: 8dp in pixels.
     */
    private final int indicatorSize;
    /**
     * Start margin between neighbouring dots: 12dp in pixels.
     */
    private final int indicatorMargin;
    public Map<Integer, View> viewCache;

    public StepIndicatorView(Context context) {
        this(context, null, 0);
    }

    public StepIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StepIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.indicatorSize = ResourceUtils.dpToPx(8);
        this.indicatorMargin = ResourceUtils.dpToPx(12);
    }

    /**
     * Selects the first dot and clears the rest. An empty row is left as it is.
     */
    private final void refreshIndicators() {
        int childCount = this.getChildCount();
        if(childCount < 1) {
            return;
        }
        int index;
        View firstChild = this.getChildAt(0);
        this.setIndicatorSelected(firstChild, true);
        for(index = 1; index < childCount; ++index) {
            View child = this.getChildAt(index);
            this.setIndicatorSelected(child, false);
        }
    }

    private final void setIndicatorSelected(View indicator, boolean selected) {
        // A new View has a null tag, so its first call always sets a background. Later calls with
        // the same state are skipped.
        if(!Objects.equals(indicator.getTag(), Boolean.valueOf(selected))) {
            indicator.setTag(Boolean.valueOf(selected));
            int backgroundRes = selected ? R.drawable.userguide_shape_indicator_selected : R.drawable.userguide_shape_indicator_unselect;
            indicator.setBackgroundResource(backgroundRes);
        }
    }

    private final void addIndicator(boolean selected, boolean isFirst) {
        View indicator = new View(this.getContext());
        this.setIndicatorSelected(indicator, selected);
        int size = this.indicatorSize;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Only dots after the first get a start margin. For example, 3 dots span 3 × 8 + 2 × 12 =
        // 48dp.
        if(!isFirst) {
            params.setMarginStart(this.indicatorMargin);
        }
        this.addView(indicator, ((ViewGroup.LayoutParams)params));
    }

    public final void setCurrentStep(int step) {
        int childCount = this.getChildCount();
        boolean inRange = true;
        // Out-of-range steps are ignored. For example, with 3 dots a step of 3 or -1 changes
        // nothing.
        if(step < 0 || step >= childCount) {
            inRange = false;
        }
        if(!inRange) {
            return;
        }
        int index;
        for(index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            this.setIndicatorSelected(child, index == step);
        }
    }

    public final void setStepCount(int count) {
        if(count < 1) {
            // The plain Throwable reaches the caller unchanged through sneakyThrow. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw StepIndicatorView.<RuntimeException>sneakyThrow(new Throwable("StepIndicatorView#setStepCount() count can not less 1"));
        }
        int childCount = this.getChildCount();
        if(childCount != count) {
            if(childCount < count) {
                // Existing dots are reset before new ones are added. For example, growing from 2
                // dots with the second selected to 4 leaves the first selected and the other three
                // unselected.
                this.refreshIndicators();
                int added = count - childCount;
                for(int index = 0; index < added; ++index) {
                    // A new dot is selected only when the row started empty, so exactly one dot
                    // ends up selected.
                    boolean isFirst = childCount == 0 && index == 0;
                    this.addIndicator(isFirst, isFirst);
                }
                return;
            }
            if(childCount <= count) {
                return;
            }
            // Remove surplus indicators from the end so the remaining indices stay valid.
            for(int index = childCount - 1; index >= count; --index) {
                this.removeViewAt(index);
            }
        }
        // Reached when the count is unchanged or after shrinking, and returns the selection to the
        // first dot.
        this.refreshIndicators();
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed while
        // the original Throwable propagates.
        throw (T) thrown;
    }
}
