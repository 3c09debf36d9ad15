// Stand-in for the native media engine's HybridRender (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render;

public class HybridRender {
    public static interface Notify {
        void onRenderNotify(com.melsatra.graphicpath.render.HybridRender p0, int p1, int p2, int p3);
    }
    public interface RenderCallback {
        void onRender(HybridRender render);
    }
}
