// Stand-in for the native media engine's Source (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class Source {
    public static com.melsatra.graphicpath.render.rendermodel.RenderModelType resolveRenderModelType(com.melsatra.graphicpath.render.source.AssetInfo p0, com.melsatra.graphicpath.render.rendermodel.RenderModelType p1) { return p1; }
}
