/*
 * Forwards pinch gestures to the renderer's zoom as the per-event scale factor. Returning true
 * makes the detector measure each next factor from this event.
 */
package com.bravador.components.base.view;

import android.view.ScaleGestureDetector;

class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final PanoramaPhotoView view;

    PhotoScaleListener(PanoramaPhotoView view)
    {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        float scale = detector.getScaleFactor();
        if (this.view.renderer != null)
        {
            this.view.renderer.zoom(scale);
        }

        return true;
    }
}
