// Stand-in for the native media engine's HexEncoder (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.ixreno.core.util;

public class HexEncoder {
    public static Object encode(String p0) { return null; }
}
