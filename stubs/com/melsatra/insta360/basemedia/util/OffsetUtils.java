// Stand-in for the native media engine's OffsetUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.util;

public class OffsetUtils {
    public static boolean isOffsetV2Valid(Object p0) { return false; }
    public static boolean isOffsetV3Valid(Object p0) { return false; }
}
