/*
 * Enlarges the touch area of an anchor view that sits inside an ancestor target view. obtain
 * stores the pair on one shared instance, and expand or expandBy must follow it. These convert the
 * dp insets to pixels, register a one-shot pre-draw listener on the target, and then clear the
 * pair. When the listener runs, it finds the anchor's rectangle in the target's coordinates and
 * grows it by the insets. It then adds an ExpandedTouchDelegate to the target's
 * TouchDelegateGroup, creating and setting a new group when the target has none.
 */
package com.f101.vrlite.base.uicomponents.touchexpand;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.bytedance.common.utility.UIUtils;

public class TouchExpander {
    private View anchor;
    private View target;

    /**
     * Each obtain overwrites the pair held by this one instance, so it should be followed by
     * expand before the next obtain.
     */
    private static TouchExpander INSTANCE;

    private TouchExpander(View anchor, View target) {
        this.anchor = anchor;
        this.target = target;
    }

    public static TouchExpander obtain(View anchor, View target) {
        if (INSTANCE == null) {
            INSTANCE = new TouchExpander(anchor, target);
        } else {
            INSTANCE.anchor = anchor;
            INSTANCE.target = target;
        }
        return INSTANCE;
    }

    /**
     * Walks up the parent chain from child and returns false on reaching a parent that is not a
     * View, such as the root of the hierarchy.
     */
    private boolean isDescendant(View child, View ancestor) {
        ViewParent targetParent = child.getParent();
        while (true) {
            if (targetParent == ancestor) {
                return true;
            } else if (targetParent instanceof View) {
                targetParent = ((View) targetParent).getParent();
            } else {
                return false;
            }
        }
    }

    public void expand(float dp) {
        expandBy(dp, dp, dp, dp);
    }

    public void expandBy(float left, float top, float right, float bottom) {
        View target = this.target, anchor = this.anchor;
        // Nothing is registered unless the anchor lies somewhere under the target.
        if (target != null && anchor != null && isDescendant(anchor, target)) {
            Context context = anchor.getContext();
            PreDrawListener listener = new PreDrawListener(anchor, target,
                (int) UIUtils.dip2Px(context, left), (int) UIUtils.dip2Px(context, top),
                (int) UIUtils.dip2Px(context, right), (int) UIUtils.dip2Px(context, bottom));

            target.getViewTreeObserver().addOnPreDrawListener(listener);
        }

        // The pair is cleared whether or not a listener was added, so every expand needs a fresh
        // obtain.
        this.target = null;
        this.anchor = null;
    }

    public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private View anchor;
        private View target;

        private int leftInset;
        private int topInset;
        private int rightInset;
        private int bottomInset;

        public PreDrawListener(View anchor, View target, int left, int top, int right,
                               int bottom) {
            this.anchor = anchor;
            this.target = target;
            this.leftInset = left;
            this.topInset = top;
            this.rightInset = right;
            this.bottomInset = bottom;
        }

        @Override
        public boolean onPreDraw() {
            if (target == null) {
                return true;
            }
            // The listener removes itself first so that it runs only once.
            target.getViewTreeObserver().removeOnPreDrawListener(this);

            // When no location is found, nothing is installed; the listener has already been
            // removed.
            int[] points = UIUtils.getLocationInAncestor(anchor, target);
            if (points == null) {
                return true;
            }

            Rect touchRect = new Rect();
            // For example, an anchor at 40,30 in the target, 50 by 20 px, with 8 px insets gives
            // the rectangle 32,22,98,58.
            touchRect.left = points[0] - leftInset;
            touchRect.top = points[1] - topInset;
            touchRect.right = points[0] + anchor.getWidth() + rightInset;
            touchRect.bottom = points[1] + anchor.getHeight() + bottomInset;

            ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(touchRect, anchor);
            // An existing group is reused, so views in the same target that were expanded earlier
            // keep their delegates.
            if (target.getTouchDelegate() instanceof TouchDelegateGroup) {
                TouchDelegateGroup group = (TouchDelegateGroup) target.getTouchDelegate();
                group.addDelegate(delegate);
            } else {
                TouchDelegateGroup group = new TouchDelegateGroup(target);
                group.addDelegate(delegate);
                target.setTouchDelegate(group);
            }
            target = null;
            anchor = null;

            // Returning true lets the current draw go ahead.
            return true;
        }
    }
}
