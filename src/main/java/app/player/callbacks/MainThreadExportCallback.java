/*
 * Decorates an export callback. Progress and state notifications go unchanged to the wrapped
 * callback through TransformUtils.runSafely instead of a direct call.
 */
package app.player.callbacks;

import app.media.TransformUtils;
import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.arvbmg.exporter.OneExportCallback;

public class MainThreadExportCallback implements OneExportCallback {

    public final OneExportCallback callback;

    public MainThreadExportCallback(OneExportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onExportProgressNotify(double progress) {
        TransformUtils.runSafely(() -> callback.onExportProgressNotify(progress));
    }

    @Override
    public void onExportStateNotify(int state, int extraState, ExportError extError) {
        // State, extra state and error pass through as they are; nothing here reads the state
        // codes.
        TransformUtils.runSafely(() -> callback.onExportStateNotify(state, extraState, extError));
    }

}
