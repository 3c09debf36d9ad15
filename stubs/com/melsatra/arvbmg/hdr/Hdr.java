// Stand-in for the native media engine's Hdr (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.hdr;

public class Hdr {
    public static int doHdr(String[] p0, Object p1, String p2) { return 0; }
}
