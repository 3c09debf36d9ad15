// Stand-in for the native media engine's Log (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.arlog;

public class Log {
    public static void e(String p0, String p1) {}
}
