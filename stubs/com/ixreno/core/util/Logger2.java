// Stand-in for the native media engine's Logger2 (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.ixreno.core.util;

public class Logger2 {
    public static void debug(String p0) {}
    public static void error(String p0) {}
    public static void info(String p0) {}
}
