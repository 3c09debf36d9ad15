// Stand-in for the media SDK's proxy-file job of a video player view (a class the SDK names
// VideoPlayerView$ILil): which view asked, which clip is converted and the clips' urls.
package com.melsatra.insta360.basemedia.ui.player.video;

import app.media.trim.ConverterHolder;

import java.util.List;

public class VideoPlayerView$ILil implements ConverterHolder.ProgressListener {
    public final VideoPlayerView I1I;
    public final int IL1Iii;
    public final List<String> ILil;

    public VideoPlayerView$ILil(VideoPlayerView view, int clipIndex, List<String> urls) {
        this.I1I = view;
        this.IL1Iii = clipIndex;
        this.ILil = urls;
    }
}
