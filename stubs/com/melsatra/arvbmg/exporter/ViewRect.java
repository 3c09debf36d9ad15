// Stand-in for the native media engine's ViewRect (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class ViewRect {
    public int cropHeight;
    public int cropWidth;
    public int cropX;
    public int cropY;
}
