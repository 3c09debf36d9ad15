/*
 * Forwards each render-export callback unchanged to one delegate. Every method builds a lambda
 * that calls the same method on the delegate with the same arguments in the same order, then hands
 * it to TransformUtils.runSafely. Non-void callbacks return whatever runSafely returns. The
 * forwarder holds no state besides the delegate, so the only behaviour it adds is that wrapping
 * and the extra check on clip render info.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.Applets.RoadFlowResourceManager;
import com.melsatra.arvbmg.Applets.SkySegment;
import com.melsatra.arvbmg.exporter.BlockDenoiseData;
import com.melsatra.arvbmg.exporter.DashBoardImage;
import com.melsatra.arvbmg.exporter.OneRenderExport;
import com.melsatra.arvbmg.exporter.ViewRect;
import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import org.joml.Matrix4f;
import app.media.TransformUtils;

/**
 * Wraps a {@link OneRenderExport.RenderExportCallback} and passes every call to the delegate
 * through {@link TransformUtils#runSafely}.
 */
public class RenderCallbackForwarder implements OneRenderExport.RenderExportCallback {

    /**
     * Set once in the constructor and never replaced; every callback is routed to this object.
     */
    public final OneRenderExport.RenderExportCallback delegate;

    /**
     * The callback is stored as given, with no null check.
     */
    public RenderCallbackForwarder(OneRenderExport.RenderExportCallback callback) {
        this.delegate = callback;
    }

    /**
     * A void callback: the lambda is a statement with no return value. The frame time, clip start
     * and end, speed, render mode and last-frame flag all pass through unchanged.
     */
    @Override public void onFrameRender(int framePts, double time, double startTime, double endTime, double speed, int renderMode, boolean isLast) {
        TransformUtils.runSafely(() -> {
            this.delegate.onFrameRender(
                framePts,
                time,
                startTime,
                endTime,
                speed,
                renderMode,
                isLast
            );
        });
    }

    /**
     * The six plain values and the six next-prefixed values reach the delegate in the same order,
     * with nothing swapped or recomputed.
     */
    @Override public void onCutSceneFrameRender(int framePts, double time, double startTime, double endTime, double speed, double progress, int nextFramePts, double nextTime, double nextStartTime, double nextEndTime, double nextSpeed, double nextProgress) {
        TransformUtils.runSafely(() -> {
            this.delegate.onCutSceneFrameRender(
                framePts,
                time,
                startTime,
                endTime,
                speed,
                progress,
                nextFramePts,
                nextTime,
                nextStartTime,
                nextEndTime,
                nextSpeed,
                nextProgress
            );
        });
    }

    /**
     * Returns the delegate's denoise data for the given clip index. Nothing is cached, so each
     * call reaches the delegate.
     */
    @Override public BlockDenoiseData onBlockDenoiseDataSetup(int clipIndex) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onBlockDenoiseDataSetup(
                clipIndex
            );
        });
    }

    /**
     * Frame pts and the three time values pass through as received; the blend info comes from the
     * delegate.
     */
    @Override public BlendImageInfo onTrackFlash(int framePts, double time, double startTime, double endTime) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onTrackFlash(
                framePts,
                time,
                startTime,
                endTime
            );
        });
    }

    @Override public MultiViewRectInfo onUpdateMultiviewInfo(int framePts, double time, double startTime, double endTime, double speed) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onUpdateMultiviewInfo(
                framePts,
                time,
                startTime,
                endTime,
                speed
            );
        });
    }

    /**
     * Unlike the other callbacks, this one does more than forward. Inside the same runSafely call,
     * the delegate's result goes through TransformUtils.validateRenderModel before it is returned,
     * so that check also runs within runSafely.
     */
    @Override public ClipRenderInfo onGetClipRenderInfo(int clipIndex) {
        return TransformUtils.runSafely(() -> {
            ClipRenderInfo info = this.delegate.onGetClipRenderInfo(
                clipIndex
            );

            // Validate the returned clip render info
            TransformUtils.validateRenderModel(info);

            // The reference returned is the one the delegate produced, null included; the check
            // does not swap in another object.
            return info;
        });
    }

    /**
     * Takes the same five timing arguments as onUpdateMultiviewInfo, but here the delegate answers
     * with a flag instead of an info object.
     */
    @Override public boolean onMultiviewFrameRender(int framePts, double time, double startTime, double endTime, double speed) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onMultiviewFrameRender(
                framePts,
                time,
                startTime,
                endTime,
                speed
            );
        });
    }

    /**
     * Takes the frame pts and the three time values, with no speed, and returns the delegate's
     * ViewRect as is.
     */
    @Override public ViewRect onViewRect(int framePts, double time, double startTime, double endTime) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onViewRect(
                framePts,
                time,
                startTime,
                endTime
            );
        });
    }

    /**
     * The lottie index comes first, ahead of the frame timing, matching the delegate's parameter
     * order. onLottieUpdate below uses the same order without speed.
     */
    @Override public BMGSessionRender.LottieSetupInfo onLottieSetup(int lottieIndex, int framePts, double time, double startTime, double endTime, double speed) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onLottieSetup(
                lottieIndex,
                framePts,
                time,
                startTime,
                endTime,
                speed
            );
        });
    }

    @Override public LottieUpdateInfo onLottieUpdate(int lottieIndex, int framePts, double time, double startTime, double endTime) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onLottieUpdate(
                lottieIndex,
                framePts,
                time,
                startTime,
                endTime
            );
        });
    }

    /**
     * Returns the delegate's matrix for the given frame and timing without any changes.
     */
    @Override public Matrix4f onSkyMirrorRender(int framePts, double time, double startTime, double endTime, double speed) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onSkyMirrorRender(
                framePts,
                time,
                startTime,
                endTime,
                speed
            );
        });
    }

    /**
     * Setup callbacks without arguments, such as this one and onRoadFlowSetup, just return the
     * delegate's object through runSafely.
     */
    @Override public SkySegment onSkySegmentSetup() {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onSkySegmentSetup();
        });
    }

    /**
     * The three pre-values pass through unchanged alongside the frame pts, and no arithmetic is
     * done on them here.
     */
    @Override public DashBoardImage onGetDashboard(int framePts, double preHealth, double preBoost, double preArXishu) {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onGetDashboard(framePts, preHealth, preBoost, preArXishu);
        });
    }

    @Override public RoadFlowResourceManager onRoadFlowSetup() {
        return TransformUtils.runSafely(() -> {
            return this.delegate.onRoadFlowSetup();
        });
    }
}
