/*
 * Drawable for FloorWheelView that paints the selection band as a full-width rounded rectangle
 * between the view's selection bounds.
 */
package com.f101.vrlite.biz.capture.ui;

import android.graphics.Canvas;

import com.f101.vrlite.common.core.util.ResourceUtils;

class WheelBackgroundDrawer extends FloorWheelView.TransparentDrawable {

    final FloorWheelView wheelView;

    WheelBackgroundDrawer(FloorWheelView wheelView) {
        // The qualified super call is required because TransparentDrawable is an inner class of
        // FloorWheelView.
        wheelView.super();
        this.wheelView = wheelView;
    }

    @Override
    public void draw(Canvas canvas) {
        int[] selectionBounds = wheelView.getSelectionBounds();
        int dpToPx = ResourceUtils.dpToPx(8);
        float f = dpToPx;
        canvas.drawRoundRect(0f, selectionBounds[0], wheelView.width, selectionBounds[1], f, f, wheelView.paint);
    }

}
