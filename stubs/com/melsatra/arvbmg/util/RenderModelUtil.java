// Stand-in for the native media engine's RenderModelUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class RenderModelUtil {
    public Object createRootRenderModel(com.melsatra.arvbmg.previewer.ClipRenderInfo p0, Object p1) { return null; }
    public static enum FilterMode {
        FILTER_MODE_SET_ALL;
    }
}
