// Stand-in for the native media engine's InstaImagePlayerView (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.sdkmedia.player.image;

public class InstaImagePlayerView {
    public com.melsatra.sdkmedia.player.image.InstaImagePlayerView.〇o0〇o0 〇o0〇o0;
    public static class 〇o0〇o0 {
        public Object getImageParams() { return null; }
        public com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams getPlayImageParams() { return null; }
    }
}
