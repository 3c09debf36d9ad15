/*
 * Relays proxy-file generation progress to the player view. Each onProxyProgress call reads the
 * host's current progressListener and, when one is set, notifies each IVideoPlayerViewListener in
 * its I1I.LIIl丨丨L collection.
 */
package app.media.trim;

import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView$ILil;

/**
 * Forwards proxy-generation progress to the player view listeners.
 */
public class ProxyProgressForwarder implements ExportTask.ProgressCallback {
    public final ConverterHolder host;

    public ProxyProgressForwarder(ConverterHolder host) {
        this.host = host;
    }

    @Override
    public void onProxyProgress(double progress) {
        ConverterHolder.ProgressListener l = host.progressListener;
        if (l != null) {
            // progressListener must be a VideoPlayerView$ILil or this cast throws
            // ClassCastException. The progress is narrowed to float, and IL1Iii and the size of
            // ILil are passed along with it.
            VideoPlayerView$ILil videoPlayerView = (VideoPlayerView$ILil) l;
            for (IVideoPlayerViewListener listener : videoPlayerView.I1I.LIIl丨丨L) {
                listener.onGenerateProxyFileProgress(videoPlayerView.IL1Iii, videoPlayerView.ILil.size(), (float) progress);
            }
        }
    }
}
