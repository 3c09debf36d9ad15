// Stand-in for the native media engine's PreviewOffscreenRender (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render;

public class PreviewOffscreenRender {
    public static long Render(Object p0, Object p1, Object p2, int p3, Object p4) { return 0; }
}
