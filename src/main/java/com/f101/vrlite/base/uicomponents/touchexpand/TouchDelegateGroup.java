/*
 * Lets a single parent view hold several ExpandedTouchDelegate instances, with at most one for
 * each target view. Every event is offered to all of them in the order they were added.
 */
package com.f101.vrlite.base.uicomponents.touchexpand;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that allows to have multiple touch delegates for a single parent view.
 */
public class TouchDelegateGroup extends TouchDelegate {
    /**
     * This shared empty rectangle only satisfies the superclass constructor; all hit testing is
     * done by the contained delegates.
     */
    private static final Rect tempRect = new Rect();
    private final List<ExpandedTouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateGroup(View uiView) {
        super(tempRect, uiView);
    }

    public void addDelegate(ExpandedTouchDelegate delegate) {
        if (delegate != null) {
            Iterator<ExpandedTouchDelegate> iterator = delegates.iterator();
            while (iterator.hasNext()) {
                ExpandedTouchDelegate delegateItem = iterator.next();

                // A new delegate for the same view replaces the old one, so expanding a view again
                // leaves only the latest area.
                if (delegateItem.getView() == delegate.getView()) {
                    iterator.remove();
                }
            }

            delegates.add(delegate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        float x = event.getX();
        float y = event.getY();

        Iterator<ExpandedTouchDelegate> iterator = delegates.iterator();
        while (iterator.hasNext()) {
            ExpandedTouchDelegate delegate = iterator.next();

            // Reset the event coordinates, since each delegate rewrites them.
            event.setLocation(x, y);
            // Every delegate is called even after an earlier one has consumed the event; the
            // result is true if any of them did.
            consumed = delegate.onTouchEvent(event) || consumed;
        }

        return consumed;
    }
}
