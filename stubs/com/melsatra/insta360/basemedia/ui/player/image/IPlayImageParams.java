// Stand-in for the native media engine's IPlayImageParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.image;

public class IPlayImageParams {
    public int getRenderModelType() { return 0; }
    public void setRenderModelType(int p0) {}
}
