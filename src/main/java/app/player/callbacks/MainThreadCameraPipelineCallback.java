/*
 * Decorates a camera pipeline callback. Each of its six methods passes its arguments unchanged to
 * the wrapped callback, inside a lambda handed to TransformUtils.runSafely rather than by a direct
 * call. The wrapped callback is fixed at construction and shared by every method, and the wrapper
 * keeps no state or call order of its own.
 */
package app.player.callbacks;

import app.media.TransformUtils;
import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;

public class MainThreadCameraPipelineCallback implements BMGCameraPreviewerSessionRender.CameraPipelineCallback {

    public final BMGCameraPreviewerSessionRender.CameraPipelineCallback callback;

    public MainThreadCameraPipelineCallback(BMGCameraPreviewerSessionRender.CameraPipelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCameraMultiviewTrackError(int errorType, int errorCode, double runtime) {
        TransformUtils.runSafely(() -> callback.onCameraMultiviewTrackError(errorType, errorCode, runtime));
    }

    @Override
    public void onCameraMultiviewTrackInfo(float[] pose, double runtime) {
        // The lambda captures the pose array reference, not a copy, so any change made to the
        // array before the lambda runs reaches the wrapped callback.
        TransformUtils.runSafely(() -> callback.onCameraMultiviewTrackInfo(pose, runtime));
    }

    @Override
    public void onCameraRotation(int degree) {
        TransformUtils.runSafely(() -> callback.onCameraRotation(degree));
    }

    @Override
    public void onCreateCameraPipeline(ICameraPreviewPipeline pipeline) {
        TransformUtils.runSafely(() -> callback.onCreateCameraPipeline(pipeline));
    }

    @Override
    public void onReleaseCameraPipeline(ICameraPreviewPipeline pipeline) {
        TransformUtils.runSafely(() -> callback.onReleaseCameraPipeline(pipeline));
    }

    @Override
    public void onUpdateHistogram(int[] data) {
        // Same as pose: the histogram array is passed by reference.
        TransformUtils.runSafely(() -> callback.onUpdateHistogram(data));
    }

}
