// Stand-in for the native media engine's SimpleImageParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.image;

public class SimpleImageParams {
    public void setStabType(int p0) {}
    public void setUrlsForPlay(String p0) {}
}
