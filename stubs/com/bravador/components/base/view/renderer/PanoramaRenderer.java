// Stand-in for the panorama SDK's OpenGL sphere renderer. It keeps the view state the gestures
// change (yaw, pitch, field of view) and the bound source frame; drawing is left to the GL host,
// which Robolectric does not run.
package com.bravador.components.base.view.renderer;

import android.opengl.GLSurfaceView;

import com.bravador.components.base.view.inertia.BitmapFrame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PanoramaRenderer implements GLSurfaceView.Renderer {
    public static final float MIN_FOV = 30f;
    public static final float MAX_FOV = 120f;

    private volatile BitmapFrame source;
    private volatile float yaw;
    private volatile float pitch;
    private volatile float fov = 90f;

    public synchronized void setSource(BitmapFrame frame, PanoramaLoadListener listener) {
        source = frame;
        if (frame != null && frame.getYaw() != null) {
            yaw = frame.getYaw().floatValue();
        }
        if (listener != null && frame != null && frame.getBitmap() != null) {
            listener.onReady();
        }
    }

    public BitmapFrame getSource() {
        return source;
    }

    /** Turns the view: dx radians around the vertical axis, dy up or down, pitch held to +-pi/2. */
    public synchronized void rotate(float dx, float dy) {
        yaw = (float) ((yaw + dx) % (2 * Math.PI));
        pitch = (float) Math.max(-Math.PI / 2, Math.min(Math.PI / 2, pitch + dy));
    }

    /** Zooms by a pinch factor: above 1 narrows the field of view. */
    public synchronized void zoom(float scale) {
        if (scale > 0f) {
            fov = Math.max(MIN_FOV, Math.min(MAX_FOV, fov / scale));
        }
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getFov() {
        return fov;
    }

    public synchronized void release() {
        source = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
