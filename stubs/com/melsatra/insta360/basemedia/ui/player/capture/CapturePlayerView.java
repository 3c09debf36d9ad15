// Stand-in for the media SDK's capture player view (the camera preview player; its drawing is the
// engine's and is not stood in): it keeps the state its render callbacks read and set, queues
// setting runnables for the render pass, and posts work to the main looper as a view does.
package com.melsatra.insta360.basemedia.ui.player.capture;

import android.os.Handler;
import android.os.Looper;

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.ICapturePlayerViewListener;

import java.util.concurrent.ConcurrentLinkedDeque;

public class CapturePlayerView {
    public static final MediaLogger logger = MediaLogger.getLogger(CapturePlayerView.class);

    /** The player's settings that the first frame reads. */
    public static class PlayerParams {
        public boolean autoRotate;
        public boolean forceRotateCameraOnce;

        public boolean isAutoRotateEnable() {
            return autoRotate;
        }

        public boolean needForceRotateCameraOnce() {
            return forceRotateCameraOnce;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The view is attached and playing: render passes do their work. */
    public volatile boolean alive;
    public volatile boolean rotationPrepared;
    public volatile boolean firstFrameRendered;
    /** The user has turned the view: no forced rotation on the first frame. */
    public volatile boolean userRotated;
    public boolean applyMultiView;
    public MultiViewRectInfo multiViewRectInfo;
    public int renderPasses;
    public PlayerParams playerParams = new PlayerParams();
    public BMGCameraPreviewerSessionRender sessionRender;
    public ICapturePlayerViewListener playerViewListener;
    public app.media.trim.PlaybackController playbackController;
    public final ConcurrentLinkedDeque<Runnable> settingRunnables = new ConcurrentLinkedDeque<>();

    public boolean isApplyMultiView() {
        return applyMultiView;
    }

    public MultiViewRectInfo getMultiViewRectInfo() {
        return multiViewRectInfo;
    }

    /** Called on each render pass before the frame is drawn. */
    public void onRenderPass() {
        renderPasses++;
    }

    public boolean post(Runnable action) {
        return handler.post(action);
    }
}
