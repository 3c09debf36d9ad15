/*
 * Reports to the render session whether multiview tracking is on, by asking the wrapped capture
 * player view each time the session calls back.
 */
package app.preview.render;

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView;

public class PlayerMultiviewTrackCallback implements BMGCameraPreviewerSessionRender.MultiviewTrackInfo.MultiviewTrackCallback {

    public final CapturePlayerView view;

    public PlayerMultiviewTrackCallback(CapturePlayerView view) {
        this.view = view;
    }

    @Override
    public boolean onMultiviewTrackEnable() {
        // Nothing is cached here, so a change to the view's multiview setting applies from the
        // next callback.
        return view.isApplyMultiView();
    }
}
