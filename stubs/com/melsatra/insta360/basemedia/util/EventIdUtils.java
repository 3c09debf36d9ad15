// Stand-in for the native media engine's EventIdUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.util;

public class EventIdUtils {
    public static int getEventId() { return 0; }
}
