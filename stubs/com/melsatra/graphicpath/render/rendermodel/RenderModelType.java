// Stand-in for the native media engine's RenderModelType (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.rendermodel;

public class RenderModelType {
    public RenderModelType() {}
    public RenderModelType(int p0) {}
    public RenderModelType(int p0, String p1) {}
    public int getType() { return 0; }
    public boolean isOffsetCompatible(String p0) { return false; }
    public void setType(int p0) {}
}
