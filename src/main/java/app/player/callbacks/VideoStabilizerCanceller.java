/*
 * Wraps the video parameters' cancelStabilizer call as a Runnable, bound to the parameters given
 * at construction.
 */
package app.player.callbacks;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public class VideoStabilizerCanceller implements Runnable {
    public final IVideoParams params;

    public VideoStabilizerCanceller(IVideoParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        this.params.cancelStabilizer();
    }
}
