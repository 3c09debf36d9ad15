/*
 * Forwards to one view the touches that start inside a given rectangle, and keeps the gesture
 * going while it stays inside that rectangle grown by the touch slop. A down event inside the
 * bounds sets pressed. Move, up and cancel events are forwarded only while pressed. Before
 * forwarding, the coordinates are moved to the view's center when the touch is inside the grown
 * area, or to a point outside the view when it is not.
 */
package com.f101.vrlite.base.uicomponents.touchexpand;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch delegate that extends the target view's clickable area.
 */
public class ExpandedTouchDelegate extends TouchDelegate {
    private Rect bounds;
    private int touchSlop;
    private Rect expandedBounds;
    private View view;

    private boolean pressed;

    public ExpandedTouchDelegate(Rect bounds, View view) {
        super(bounds, view);
        this.bounds = bounds;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        expandedBounds = new Rect(bounds);
        // Negative insets grow the rectangle: with a slop of 16 px, 0,0,100,50 becomes
        // -16,-16,116,66.
        expandedBounds.inset(-touchSlop, -touchSlop);
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        // This starts as true, so a forwarded cancel event is placed at the view's center.
        boolean isInBounds = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bounds.contains(x, y)) {
                    pressed = true;
                    isInBounds = true;
                    sendToDelegate = true;
                } else {
                    pressed = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = pressed;
                pressed = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = pressed;
                if (sendToDelegate) {
                    isInBounds = expandedBounds.contains(x, y);
                }
                break;
        }

        if (sendToDelegate) {
            View delegateView = this.view;

            if (isInBounds) {
                // Offset event coordinates to the target view coordinates.
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // Move the event outside the target view so it is not treated as a hit.
                event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            // Events are dropped while the view is not visible; otherwise the result of the view's
            // own dispatch is returned.
            result = delegateView.getVisibility() == View.VISIBLE
                && delegateView.dispatchTouchEvent(event);
        }

        return result;
    }
}
