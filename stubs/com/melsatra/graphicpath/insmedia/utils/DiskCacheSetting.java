// Stand-in for the native media engine's DiskCacheSetting (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.utils;

public class DiskCacheSetting {
    public static void RemoveLocalCache(String p0, int p1, String p2, boolean p3) {}
}
