/*
 * Wraps a BMGImageExport.ThumbExportCallback and forwards each export callback to a delegate
 * through runSafely, with arguments unchanged. As in the previewer wrapper, onGetClipRenderInfo
 * validates the delegate's ClipRenderInfo before returning it.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.exporter.BMGImageExport;
import com.melsatra.arvbmg.exporter.DashBoardImage;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;

import java.nio.ByteBuffer;

import static app.media.TransformUtils.runSafely;
import static app.media.TransformUtils.validateRenderModel;

public class ThumbExportCallbackWrapper implements BMGImageExport.ThumbExportCallback {

    public final BMGImageExport.ThumbExportCallback delegate;

    public ThumbExportCallbackWrapper(BMGImageExport.ThumbExportCallback callback) {
        delegate = callback;
    }

    @Override
    public void onDecodeData(ByteBuffer byteBuffer, int i, int i1) {
        // The ByteBuffer is handed over as the same instance. Its position and limit are whatever
        // the exporter left.
        runSafely(() -> delegate.onDecodeData(byteBuffer, i, i1));
    }

    @Override
    public void onFrameRender(int i, double v, double v1, double v2, double v3) {
        runSafely(() -> delegate.onFrameRender(i, v, v1, v2, v3));
    }

    @Override
    public ClipRenderInfo onGetClipRenderInfo(int i) {
        // Fetching and validating the ClipRenderInfo both happen inside one runSafely lambda.
        // Validation therefore precedes the return, and both steps are handled the same way.
        return runSafely(() -> {
            ClipRenderInfo info = delegate.onGetClipRenderInfo(i);
            validateRenderModel(info);
            return info;
        });
    }

    @Override
    public DashBoardImage onGetDashboard(int i, double v, double v1, double v2) {
        return runSafely(() -> delegate.onGetDashboard(i, v, v1, v2));
    }

    @Override
    public BlendImageInfo onTrackFlash(int i, double v, double v1, double v2) {
        return runSafely(() -> delegate.onTrackFlash(i, v, v1, v2));
    }
}
