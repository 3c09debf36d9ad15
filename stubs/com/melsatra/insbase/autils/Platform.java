// Stand-in for the native media engine's Platform (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.autils;

public class Platform {
    public static String getSocSerial() { return null; }
    public static Object getSocVendor() { return null; }
}
