/*
 * A text view that hands its background handling to a RoundBackgroundHelper built from the XML
 * attributes. After each layout pass it either gives the helper a radius of half its height or
 * asks it to refresh. While measuring it can force a square size, and it can set one color for
 * both the normal and pressed text.
 */
package com.f101.vrlite.base.uicomponents.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RoundTextView extends AppCompatTextView {
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    private final RoundBackgroundHelper delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        delegate = new RoundBackgroundHelper(this, context, attrs);
    }

    public final RoundBackgroundHelper getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The height is only final after layout; for example, 36 px tall gives a corner radius of
        // 18.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.updateBackground();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (delegate.isWidthHeightEqual()) {
            // On the first measure no size exists yet, so the given specs are used as they are.
            if (getWidth() <= 0 || getHeight() <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // After that the view is measured square at its larger side, so 90 by 40 becomes
            // exactly 90 by 90.
            int size = Math.max(getWidth(), getHeight());
            int measureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Uses the same color for the normal text and the helper's pressed text color.
     */
    public final void setTextColorWithPress(int color) {
        setTextColor(color);
        delegate.setTextPressColor(color);
    }
}
