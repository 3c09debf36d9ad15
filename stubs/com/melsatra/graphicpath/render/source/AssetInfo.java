// Stand-in for the native media engine's AssetInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class AssetInfo {
    public Object cropWindowDstHeight;
    public Object cropWindowDstWidth;
    public Object cropWindowSrcHeight;
    public Object cropWindowSrcWidth;
}
