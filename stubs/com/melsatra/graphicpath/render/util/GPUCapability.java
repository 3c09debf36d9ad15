// Stand-in for the native media engine's GPUCapability (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.util;

public class GPUCapability {
    public static int queryGPULimit(int p0) { return 0; }
}
