// Stand-in for the native media engine's Stabilization (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render;

public class Stabilization {
    public static class GyroRawItem {
        public static GyroRawItem[] FromByteArray(byte[] p0) { return new GyroRawItem[0]; }
    }
}
