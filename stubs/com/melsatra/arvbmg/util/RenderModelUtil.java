// Stand-in for the native media engine's RenderModelUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class RenderModelUtil {
    public static com.melsatra.graphicpath.render.rendermodel.RenderModel createRootRenderModel(com.melsatra.arvbmg.previewer.ClipRenderInfo p0, Object p1) { return new com.melsatra.graphicpath.render.rendermodel.RenderModel(); }
    public static com.melsatra.graphicpath.render.rendermodel.RenderModel createRootRenderModel(com.melsatra.arvbmg.previewer.ClipRenderInfo p0, Object p1, FilterMode p2, Object p3) { return new com.melsatra.graphicpath.render.rendermodel.RenderModel(); }
    public static enum FilterMode {
        FILTER_MODE_SET_ALL;
    }
}
