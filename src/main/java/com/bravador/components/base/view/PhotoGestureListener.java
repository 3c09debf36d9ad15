/*
 * Translates drag and fling gestures into panorama rotation. Drags rotate the renderer directly.
 * Flings start the view's scroller and post InertiaRunnable on the handler, which keeps rotating
 * until the scroller finishes. A new touch-down cancels any running fling and its pending
 * callbacks.
 */
package com.bravador.components.base.view;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener implements GestureDetector.OnGestureListener
{
    final PanoramaPhotoView view;
    private final int maxScrollX;
    private final int maxScrollY;
    final Handler handler;

    PhotoGestureListener(PanoramaPhotoView view)
    {
        this.view = view;
        this.maxScrollX = 100;
        this.maxScrollY = 100;
        // Bound to the constructing thread's looper, so inertia ticks run on that thread.
        this.handler = new Handler();
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        if (this.view.scroller != null && !this.view.scroller.isFinished())
        {
            this.view.scroller.abortAnimation();
            // Removing every callback stops an InertiaRunnable that would otherwise repost itself.
            this.handler.removeCallbacksAndMessages(null);
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // The fling is bounded to the view's size. lastX/lastY, set below, give InertiaRunnable
        // the starting point for its first step.
        this.view.scroller.fling((int) e2.getX(), (int) e2.getY(), (int) velocityX, (int) velocityY, 0, this.view.getWidth(), 0, this.view.getHeight());
        this.view.lastX = e2.getX();
        this.view.lastY = e2.getY();
        this.handler.post(new InertiaRunnable(this));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (this.view.scroller != null && !this.view.scroller.isFinished())
        {
            this.view.scroller.abortAnimation();
        }

        boolean result = false;
        // A step over 100 px in one event is ignored and returns false, so the view falls back to
        // its default handling. Example: distanceX 6 gives 0.015, under 0.02, so no rotation;
        // distanceX 40 gives 0.1.
        if (!(Math.abs(distanceX) > (float) this.maxScrollX) && !(Math.abs(distanceY) > (float) this.maxScrollY))
        {
            result = true;
            float deltaX = distanceX / 400.0F;
            float deltaY = distanceY / 400.0F;
            if (Math.abs(deltaX) < 0.02D)
            {
                deltaX = 0.0F;
            }

            if (Math.abs(deltaY) < 0.02D)
            {
                deltaY = 0.0F;
            }

            if (this.view.renderer != null)
            {
                this.view.renderer.rotate(deltaX, -deltaY);
            }
        }

        return result;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }
}
