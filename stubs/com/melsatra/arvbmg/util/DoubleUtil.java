// Stand-in for the native media engine's DoubleUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class DoubleUtil {
    public static double toBigDecimal(Object p0) { return 0; }
}
