/*
 * Hosts the camera preview in a GL surface. Construction checks that the device reports OpenGL ES
 * 2.0 or later, then wires in a frame renderer that draws on request and keeps its EGL context
 * across pauses. Pausing and resuming the view are forwarded to stopping and starting the
 * renderer's stream reading, and frame callbacks set here are passed through to the renderer.
 */
package com.bralelor.camera.library.previewer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class HZCameraPreviewer extends GLSurfaceView {

    private HZGLFrameRenderer renderer;

    private HZIFrameCallback frameCallback;

    public HZCameraPreviewer(Context context) {
        super(context);
        init();
    }

    public HZCameraPreviewer(Context context, HZIFrameCallback callback) {
        super(context);
        init();
        setFrameCallback(callback);
    }

    public HZCameraPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor runs this before anything else, because later calls dereference renderer.
     * A device without GLES 2.0 gets an exception rather than a false return, so the returned
     * value is always true.
     */
    private boolean init(){
        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        boolean supportEs2 = configurationInfo.reqGlEsVersion >= 0x20000;   //  >= 2.0f
        if (!supportEs2) {
            throw new RuntimeException("HZCameraPreviewer just support GLES 2.0 or later version.");
        }

        setEGLContextClientVersion(2);
        // frameCallback is still null at this point in every constructor, so the two-argument
        // constructor hands its callback to the renderer afterwards through setFrameCallback.
        renderer = new HZGLFrameRenderer(frameCallback);
        setRenderer(renderer);
        // With RENDERMODE_WHEN_DIRTY, onDrawFrame runs on request rather than continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setPreserveEGLContextOnPause(true);

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: reading stops on every pause and is queued again on every resume.
        stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPreview();
    }

    /**
     * Shuts down the renderer's executor. A later startPreview builds a fresh executor, because
     * the renderer nulls the field here.
     */
    public void releasePreview(){
        renderer.release();
    }

    /**
     * Unlike the frame callback, this callback is not kept in the view; the renderer is its only
     * holder.
     */
    public void setCalibratedFrameCallback(HZICalibratedFrameCallback callback){
        if (renderer != null) {
            renderer.setCalibratedCallback(callback);
        }
    }

    public void setFrameCallback(HZIFrameCallback callback){
        frameCallback = callback;
        if (renderer != null) {
            renderer.setFrameCallback(frameCallback);
        }
    }

    public void startPreview() {
        renderer.start();
    }

    public void stopPreview() {
        renderer.stop();
    }

}
