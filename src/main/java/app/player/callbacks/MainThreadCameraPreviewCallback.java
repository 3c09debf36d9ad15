/*
 * Decorates a camera preview render callback whose five methods return values that the renderer
 * asks for. Each call goes into a lambda passed to TransformUtils.runJniCallback, and this wrapper
 * returns whatever that method yields.
 */
package app.player.callbacks;

import app.media.TransformUtils;
import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;

public class MainThreadCameraPreviewCallback implements BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback {

    public final BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback callback;

    public MainThreadCameraPreviewCallback(BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public ClipRenderInfo onGetCameraHistorgramClipRenderInfo() {
        // Method names keep the interface's spelling (Historgram, Rener, Multview). Correcting
        // them would break @Override and stop these methods from overriding.
        return TransformUtils.runJniCallback(() -> callback.onGetCameraHistorgramClipRenderInfo());
    }

    @Override
    public ClipRenderInfo onGetCameraLiveClipRenerInfo() {
        return TransformUtils.runJniCallback(() -> callback.onGetCameraLiveClipRenerInfo());
    }

    @Override
    public MultiViewRectInfo onGetCameraLiveMultivewRectInfo() {
        return TransformUtils.runJniCallback(() -> callback.onGetCameraLiveMultivewRectInfo());
    }

    @Override
    public boolean onGetCameraLiveMultiviewFrameRender() {
        return TransformUtils.runJniCallback(() -> callback.onGetCameraLiveMultiviewFrameRender());
    }

    @Override
    public ClipRenderInfo onGetCameraMultviewTrackClipRenderInfo() {
        return TransformUtils.runJniCallback(() -> callback.onGetCameraMultviewTrackClipRenderInfo());
    }

}
