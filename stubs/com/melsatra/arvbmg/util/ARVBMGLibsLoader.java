// Stand-in for the native media engine's ARVBMGLibsLoader (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class ARVBMGLibsLoader {
    public static void load() {}
}
