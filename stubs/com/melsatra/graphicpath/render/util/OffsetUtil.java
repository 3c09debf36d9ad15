// Stand-in for the native media engine's OffsetUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.util;

public class OffsetUtil {
    public static int getLensType(String p0) { return 0; }
    public static boolean isValid(String p0) { return false; }
}
