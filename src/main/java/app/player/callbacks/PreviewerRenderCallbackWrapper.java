/*
 * Wraps a BMGSessionRender.PreviewerRenderCallback and forwards every frame, cut-scene, tracking,
 * Lottie, multiview and view-rect callback to a delegate through runSafely. Arguments are passed
 * unchanged. Value-returning methods return whatever runSafely yields for the delegate's result.
 * Only onGetClipRenderInfo adds behaviour: it validates the returned ClipRenderInfo before handing
 * it back.
 */
package app.player.callbacks;

import com.melsatra.algorithm.SingleTargetTrackInfo;
import com.melsatra.algorithm.StapleTrackResult;
import com.melsatra.arvbmg.exporter.ViewRect;
import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import org.joml.Matrix4f;

import static app.media.TransformUtils.runSafely;
import static app.media.TransformUtils.validateRenderModel;

public class PreviewerRenderCallbackWrapper implements BMGSessionRender.PreviewerRenderCallback {

    /**
     * Fixed at construction and never reassigned. It is not null-checked, so a null delegate only
     * surfaces when a forwarded lambda runs.
     */
    public final BMGSessionRender.PreviewerRenderCallback delegate;

    public PreviewerRenderCallbackWrapper(BMGSessionRender.PreviewerRenderCallback callback) {
        delegate = callback;
    }

    @Override
    public void onCutSceneFrameRender(int i, double v, double v1, double v2, double v3, int i1, double v4, double v5, double v6, double v7) {
        // All ten arguments are forwarded positionally in their original order. Reordering them
        // here would silently swap values for the delegate, since most share the double type.
        runSafely(() -> delegate.onCutSceneFrameRender(i, v, v1, v2, v3, i1, v4, v5, v6, v7));
    }

    @Override
    public void onFrameRender(int i, double v, double v1, double v2, double v3) {
        runSafely(() -> delegate.onFrameRender(i, v, v1, v2, v3));
    }

    @Override
    public ClipRenderInfo onGetClipRenderInfo(int i) {
        // The delegate call and validateRenderModel run in one lambda. The info is therefore
        // validated before the renderer receives it, and both steps fall under the same runSafely
        // handling.
        return runSafely(() -> {
            ClipRenderInfo info = delegate.onGetClipRenderInfo(i);
            validateRenderModel(info);
            return info;
        });
    }

    @Override
    public BMGSessionRender.LottieSetupInfo onLottieSetup(int i, int i1, double v) {
        return runSafely(() -> delegate.onLottieSetup(i, i1, v));
    }

    @Override
    public LottieUpdateInfo onLottieUpdate(int i, int i1, double v) {
        return runSafely(() -> delegate.onLottieUpdate(i, i1, v));
    }

    @Override
    public boolean onMultiviewFrameRender(int i, double v, double v1, double v2, double v3) {
        // The boolean result comes back through runSafely's return value, as do the object results
        // of the methods below.
        return runSafely(() -> delegate.onMultiviewFrameRender(i, v, v1, v2, v3));
    }

    @Override
    public void onRenderBefore() {
        runSafely(() -> delegate.onRenderBefore());
    }

    @Override
    public void onRenderNotify(int i, int i1, int i2) {
        runSafely(() -> delegate.onRenderNotify(i, i1, i2));
    }

    @Override
    public void onSingleTargetTrackError(int i) {
        runSafely(() -> delegate.onSingleTargetTrackError(i));
    }

    @Override
    public void onSingleTargetTrackResult(SingleTargetTrackInfo.TrackResult trackResult) {
        runSafely(() -> delegate.onSingleTargetTrackResult(trackResult));
    }

    @Override
    public void onSingleTargetTrackStop(int i) {
        runSafely(() -> delegate.onSingleTargetTrackStop(i));
    }

    @Override
    public Matrix4f onSkyMirrorRender(int i, double v, double v1, double v2, double v3) {
        return runSafely(() -> delegate.onSkyMirrorRender(i, v, v1, v2, v3));
    }

    @Override
    public void onStapleTrackError(int i) {
        runSafely(() -> delegate.onStapleTrackError(i));
    }

    @Override
    public void onStapleTrackResult(StapleTrackResult stapleTrackResult) {
        runSafely(() -> delegate.onStapleTrackResult(stapleTrackResult));
    }

    @Override
    public void onStapleTrackStop() {
        runSafely(() -> delegate.onStapleTrackStop());
    }

    @Override
    public void onStopTrack(long l) {
        runSafely(() -> delegate.onStopTrack(l));
    }

    @Override
    public void onSubStreamFrameRender(int i, double v, double v1, double v2, double v3) {
        runSafely(() -> delegate.onSubStreamFrameRender(i, v, v1, v2, v3));
    }

    @Override
    public BlendImageInfo onTrackFlash(int i, double v, double v1, double v2) {
        return runSafely(() -> delegate.onTrackFlash(i, v, v1, v2));
    }

    @Override
    public void onTrackStart(String s, boolean b) {
        runSafely(() -> delegate.onTrackStart(s, b));
    }

    @Override
    public void onTrackUpdate(int i, long l, float v, float[] floats, float[] floats1, float[] floats2) {
        // The float arrays are passed by reference, so the delegate sees the renderer's own array
        // instances. Nothing here copies them.
        runSafely(() -> delegate.onTrackUpdate(i, l, v, floats, floats1, floats2));
    }

    @Override
    public MultiViewRectInfo onUpdateMultiviewInfo(int i, double v, double v1, double v2, double v3) {
        return runSafely(() -> delegate.onUpdateMultiviewInfo(i, v, v1, v2, v3));
    }

    @Override
    public ViewRect onUpdateViewRect(int i, double v, double v1, double v2, double v3) {
        return runSafely(() -> delegate.onUpdateViewRect(i, v, v1, v2, v3));
    }
}
