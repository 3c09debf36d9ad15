/*
 * An OpenGL ES 2 surface view that shows a panorama frame through its renderer and turns touches
 * into rotation and zoom. The package-private renderer, scroller, lastX/lastY and rotateInertia
 * are shared with the gesture listener and InertiaRunnable, which read and write them directly.
 * The view owns the current frame: it recycles a replaced frame and rebinds the kept one on
 * resume.
 */
package com.bravador.components.base.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Scroller;

import com.bravador.components.base.view.inertia.BitmapFrame;
import com.bravador.components.base.view.inertia.InertiaLevel;
import com.bravador.components.base.view.renderer.PanoramaLoadListener;
import com.bravador.components.base.view.renderer.PanoramaRenderer;

public class PanoramaPhotoView extends GLSurfaceView
{
    PanoramaRenderer renderer = null;
    /**
     * Hold the scroller position from the previous inertia tick, so each tick applies only the
     * change since then.
     */
    float lastX, lastY;
    Scroller scroller = null;
    /**
     * INERTIA_0 disables fling rotation in InertiaRunnable.
     */
    InertiaLevel rotateInertia;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private BitmapFrame photoFrame;

    public PanoramaPhotoView(Context context)
    {
        this(context, null);
    }

    public PanoramaPhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rotateInertia = InertiaLevel.INERTIA_0;
        photoFrame = null;
        init(context);
    }

    private void init(Context context)
    {
        // The client version must be set before setRenderer, as GLSurfaceView requires.
        this.setEGLContextClientVersion(2);
        renderer = new PanoramaRenderer();
        this.setRenderer(renderer);
        this.setLongClickable(true);
        gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
        scroller = new Scroller(context);
    }

    private void bindSource(BitmapFrame panoramaSourceBitmap, PanoramaLoadListener loadListener)
    {
        renderer.setSource(panoramaSourceBitmap, loadListener);
    }

    public void release()
    {
        if (renderer != null)
        {
            renderer.release();
        }

        if (photoFrame != null)
        {
            photoFrame.recycle();
        }

    }

    public void setPhotoFrame(BitmapFrame photoBitmap, PanoramaLoadListener loadListener)
    {
        this.bindSource(photoBitmap, loadListener);
        // The renderer gets the new source before the old frame is recycled. A frame is recycled
        // only when a different frame or null replaces it; passing the same frame again keeps it
        // alive.
        if (photoBitmap == null || !photoBitmap.equals(this.photoFrame))
        {
            if (photoFrame != null)
            {
                photoFrame.recycle();
            }
        }

        photoFrame = photoBitmap;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Rebinds the kept frame, without a load listener, before the GL thread resumes.
        this.bindSource(photoFrame, null);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The scale detector sees every event. Rotation gestures are skipped while a pinch is in
        // progress, so zoom and rotation don't mix, and the method then returns false.
        this.scaleDetector.onTouchEvent(event);
        boolean result = false;
        if (!this.scaleDetector.isInProgress())
        {
            result = this.gestureDetector.onTouchEvent(event);
            if (!result)
            {
                super.onTouchEvent(event);
            }
        }

        return result;
    }

    public void setmRotateInertia(InertiaLevel inertiaLevel)
    {
        rotateInertia = inertiaLevel;
    }
}
