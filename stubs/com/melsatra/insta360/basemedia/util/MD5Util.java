// Stand-in for the native media engine's MD5Util (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.util;

public class MD5Util {
    public static Object getMD5String(String p0) { return null; }
}
