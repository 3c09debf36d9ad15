/*
 * Runs one tick of fling inertia. It advances the view's scroller and turns the position change
 * since the last tick into a scaled rotation. It then reposts itself every 10 ms until the
 * scroller finishes.
 */
package com.bravador.components.base.view;

import com.bravador.components.base.view.inertia.InertiaLevel;

class InertiaRunnable implements Runnable
{
    final PhotoGestureListener gestureListener;

    InertiaRunnable(PhotoGestureListener gestureListener)
    {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run()
    {
        if (this.gestureListener.view.rotateInertia != InertiaLevel.INERTIA_0)
        {
            this.gestureListener.view.scroller.computeScrollOffset();
            float deltaX = this.gestureListener.view.scroller.getCurrX() - this.gestureListener.view.lastX;
            float deltaY = this.gestureListener.view.scroller.getCurrY() - this.gestureListener.view.lastY;
            this.gestureListener.view.lastX = (float) this.gestureListener.view.scroller.getCurrX();
            this.gestureListener.view.lastY = (float) this.gestureListener.view.scroller.getCurrY();

            if (this.gestureListener.view.rotateInertia == InertiaLevel.INERTIA_50)
            {
                // INERTIA_50 damps ten times more horizontally and three times more vertically
                // than other levels. Example: a 130 px horizontal step gives 0.2 here and 2.0
                // otherwise.
                deltaX /= 650.0f;
                deltaY /= 1950.0f;
            }
            else
            {
                deltaX /= 65.0f;
                deltaY /= 650.0f;
            }

            // deltaX is negated because scroller steps are new minus old, the reverse of the drag
            // distances in onScroll, so both paths turn the same way.
            this.gestureListener.view.renderer.rotate(-deltaX, deltaY);

            if (!this.gestureListener.view.scroller.isFinished())
            {
                this.gestureListener.handler.postDelayed(this, 10L);
            }
        }
    }
}
