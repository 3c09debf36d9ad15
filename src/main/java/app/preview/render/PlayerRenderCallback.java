/*
 * Connects a render session's preview callbacks to one capture player view; most callbacks do
 * nothing or return null, and the session's defaults then apply. The working path is
 * onRenderBefore, which runs once per render pass while the view is alive. It posts first-frame
 * preparation to the view, runs the view's render-pass hook, and runs at most one queued setting
 * runnable. It then posts a progress reset. The posted tasks read and set flags on the view
 * (rotationPrepared, firstFrameRendered), and these keep their one-time steps from repeating on
 * later passes. The multiview queries also read their answers from the view.
 */
package app.preview.render;

import app.media.trim.PlaybackController;

import com.melsatra.algorithm.SingleTargetTrackInfo;
import com.melsatra.algorithm.StapleTrackResult;
import com.melsatra.arvbmg.exporter.ViewRect;
import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import org.joml.Matrix4f;
import com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView;
import com.melsatra.insta360.basemedia.ui.player.listener.ICapturePlayerViewListener;

public class PlayerRenderCallback implements BMGSessionRender.PreviewerRenderCallback {

    public final CapturePlayerView view;

    public PlayerRenderCallback(CapturePlayerView view) {
        this.view = view;
    }

    @Override
    public void onRenderBefore() {
        // When the view is not alive, none of the steps below run, and queued setting runnables
        // stay in the deque for a later pass.
        if (!view.alive) {
            return;
        }
        // This is posted rather than called, so it runs later through the view, not inside this
        // render callback.
        view.post(this::prepareFirstFrame);
        view.onRenderPass();
        // pollFirst removes only the head, so three queued settings need three render passes. An
        // empty deque gives null and nothing runs. The runnable runs here, on the thread that
        // called onRenderBefore.
        Runnable runnable = view.settingRunnables.pollFirst();
        if (runnable != null) {
            CapturePlayerView.logger.d("execute a setting runnable~");
            runnable.run();
        }
        // This is posted after the setting runnable has already run in this pass.
        view.post(this::clearProgress);
    }

    @Override
    public void onFrameRender(int path, double progress, double width, double height, double aspect) {
    }

    @Override
    public void onSubStreamFrameRender(int path, double progress, double frameWidth, double frameHeight, double aspect) {
    }

    @Override
    public boolean onMultiviewFrameRender(int path, double timestamp, final double left, double top, double right) {
        // This uses the same view check as PlayerMultiviewTrackCallback, so both callbacks agree
        // on whether multiview applies. The timestamp and coordinates are ignored.
        return view.isApplyMultiView();
    }

    @Override
    public void onRenderNotify(int level, int stage, int result) {
    }

    @Override
    public BlendImageInfo onTrackFlash(int type, double progress, double positionX, double positionY) {
        return null;
    }

    @Override
    public void onStopTrack(long frame) {
    }

    @Override
    public void onTrackStart(String info, boolean isWideStreamTrack) {
    }

    @Override
    public void onTrackUpdate(int pointNum, long timestamp, float confidence, float[] data, float[] others, float[] others2) {
    }

    @Override
    public void onSingleTargetTrackResult(SingleTargetTrackInfo.TrackResult result) {
    }

    @Override
    public void onSingleTargetTrackError(int code) {
    }

    @Override
    public void onSingleTargetTrackStop(final int pathIndex) {
    }

    @Override
    public ViewRect onUpdateViewRect(int pathIndex, double score, double score2, double fov, double fov2) {
        return null;
    }

    @Override
    public MultiViewRectInfo onUpdateMultiviewInfo(int pathIndex, double progress, double width, double height, double aspect) {
        // Returns the view's current info for any path index, whatever the frame size or aspect.
        return view.getMultiViewRectInfo();
    }

    @Override
    public void onStapleTrackResult(StapleTrackResult trackResult) {
    }

    @Override
    public void onStapleTrackError(int code) {
    }

    @Override
    public void onStapleTrackStop() {
    }

    @Override
    public ClipRenderInfo onGetClipRenderInfo(int arg) {
        return null;
    }

    @Override
    public void onCutSceneFrameRender(int clipIndex, double seconds, double width, double height, double percent, int sceneCount, double outTime, double localTime, double currentTime, double totalTime) {
    }

    @Override
    public BMGSessionRender.LottieSetupInfo onLottieSetup(int clipIndex, int keyFrameId, double time) {
        return null;
    }

    @Override
    public LottieUpdateInfo onLottieUpdate(int clipIndex, int keyFrameId, double time) {
        return null;
    }

    @Override
    public Matrix4f onSkyMirrorRender(int arg1, double arg2, double arg3, double arg4, double arg5) {
        return null;
    }

    /**
     * A null sessionRender skips both blocks, including the first-frame listener call.
     */
    private void prepareFirstFrame() {
        if (view.sessionRender != null) {
            if (!view.rotationPrepared) {
                // The flag is set before the rotation checks, so a pass that sets no gyro count
                // still counts as prepared and is not retried.
                view.rotationPrepared = true;
                // Force a one-time gyro rotation before the first frame when needed
                if (!view.playerParams.isAutoRotateEnable()) {
                    // With auto-rotate on, the count is always set; with it off, only when userRotated is
                    // false and a forced rotation is requested.
                    if (!view.userRotated && view.playerParams.needForceRotateCameraOnce()) {
                        view.sessionRender.setGyroCountForRotation(100);
                    }
                } else {
                    view.sessionRender.setGyroCountForRotation(100);
                }
            }
            if (!view.firstFrameRendered) {
                // The flag is set even when no listener is attached, so a listener set later is
                // never told about the first frame.
                view.firstFrameRendered = true;
                ICapturePlayerViewListener listener = view.playerViewListener;
                if (listener != null) {
                    listener.onFirstFrameRender();
                }
            }
        }
    }

    private void clearProgress() {
        // The field is read once into a local, so the null check and the call use the same
        // controller.
        PlaybackController controller = view.playbackController;
        if (controller != null) {
            // This reset is sent after every render pass, for as long as a controller is attached.
            controller.setProgress(-1.0, true);
        }
    }

}
