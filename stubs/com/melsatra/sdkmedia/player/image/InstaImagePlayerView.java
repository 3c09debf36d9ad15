// Stand-in for the native media engine's InstaImagePlayerView (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run; its player holds the
// image params it shows and how it renders them.
package com.melsatra.sdkmedia.player.image;

public class InstaImagePlayerView {
    public com.melsatra.sdkmedia.player.image.InstaImagePlayerView.〇o0〇o0 〇o0〇o0 = new 〇o0〇o0();
    public static class 〇o0〇o0 {
        public Object imageParams;
        public com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams playImageParams;
        public Object getImageParams() { return imageParams; }
        public com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams getPlayImageParams() { return playImageParams; }
    }
}
