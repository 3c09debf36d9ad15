/*
 * A LinearLayout that hands its background handling to a RoundBackgroundHelper built from the XML
 * attributes. After each layout pass it either feeds half its height to the helper's
 * setCornerRadius or asks the helper to refresh, and it can force a square size while measuring.
 */
package com.f101.vrlite.base.uicomponents.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RoundLinearLayout extends LinearLayout {
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    private final RoundBackgroundHelper delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        delegate = new RoundBackgroundHelper(this, context, attrs);
    }

    public final RoundBackgroundHelper getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The radius can only follow the height once layout has set it; for example, 48 px tall
        // gives a radius of 24.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.updateBackground();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (delegate.isWidthHeightEqual()) {
            // Before the first layout both sizes are 0, so the parent's specs are used unchanged.
            if (getWidth() <= 0 || getHeight() <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // Later passes square the view to its larger current side, so 120 by 80 becomes
            // exactly 120 by 120.
            int size = Math.max(getWidth(), getHeight());
            int measureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
