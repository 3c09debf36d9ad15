/*
 * Bridges GL surface callbacks to a stream reader. start queues a single PreviewReadTask on a
 * named executor. Frames arriving through onFrame go to the raw-frame callback and, when a
 * calibrated callback is set, also through the shared photo processor for calibration. stop clears
 * pending tasks and halts the stream, while release also shuts the executor down so that the next
 * start builds a new one.
 */
package com.bralelor.camera.library.previewer;

import android.opengl.GLSurfaceView;

import com.bralelor.camera.library.log.CameraLog;
import com.velvilix.camera.basic.helper.tools.TaskExecutor;
import com.velvilix.camera.photoprocessor.HZPhotoProcessor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class HZGLFrameRenderer implements GLSurfaceView.Renderer {

    private TaskExecutor executor;
    // The native stream reader's stand-in (LiveStreamReader); the GL natives draw nothing here.
    private final LiveStreamReader stream = new LiveStreamReader();

    HZIFrameCallback frameCallback;
    HZICalibratedFrameCallback calibratedCallback;

    HZGLFrameRenderer(HZIFrameCallback callback){
        frameCallback = callback;
    }

    private void nativeGLESInit(float luminance) {
    }
    final void nativeStartReadStream(String rtspURL) {
        // Frames the reader reports are routed to onFrame along with their buffer, length, width
        // and height.
        stream.read(rtspURL, this::onFrame);
    }
    private void nativeGLESResize(int w, int h) {
    }
    private void nativeGLESRender() {
    }
    private void nativeRelease() {
        stream.stop();
    }
    private void nativeStopReadStream() {
        stream.stop();
    }

    /**
     * The raw callback gets the frame before calibration is requested, and both paths start from
     * the same data array.
     */
    private void onFrame(byte[] data, int len, int w, int h){
        String string = "Read frame len: " + len;
        if (frameCallback != null){
            frameCallback.onFrame(data, len, w, h);
        }
        if (calibratedCallback != null) {
            HZPhotoProcessor.sharedProcessor().calibratePreview(data, new HZPhotoProcessor.IProcessorCalibrationResult() {
                @Override
                public void onPreviewCalibrated(byte[] data, int len, int size) {
                    // Checked again because the field may have been set to null by the time the
                    // processor reports its result.
                    if (calibratedCallback != null) {
                        calibratedCallback.onCalibratedFrame(data, len, size);
                    }
                }
            });
        }
    }

    void init(){
        nativeGLESInit(3.0f);
    }

    void setCalibratedCallback(HZICalibratedFrameCallback callback){
        calibratedCallback = callback;
    }

    void setFrameCallback(HZIFrameCallback callback){
        frameCallback = callback;
    }

    /**
     * Synchronized with stop so that the executor is not created and cleared at the same moment.
     * The queue-size check keeps at most one pending read task: with one task already queued, a
     * second start returns without adding another.
     */
    synchronized void start(){
        if (executor == null){
            executor = new TaskExecutor("HZPreviewer");
        }
        if (executor.queueSize() >= 1){
            return;
        }
        executor.execute(new PreviewReadTask(this));
    }

    synchronized void stop(){
        if (executor != null) {
            CameraLog.builder("Cancel task: ").append(executor.queueSize()).toString();
            // Pending read tasks are discarded before the stream itself is stopped. The stream is
            // stopped even when start was never called.
            executor.clearQueue();
        }
        nativeStopReadStream();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeGLESRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeGLESResize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GL setup repeats on every surface creation, including when the surface is rebuilt.
        init();
    }

    /**
     * Stops the stream and then shuts down the executor. Nulling the field lets a later start
     * build a fresh executor.
     */
    public void release(){
        nativeRelease();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
