// Stand-in for the native media engine's StitchType (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model;

public final class StitchType {
    public static final int STITCH_TYPE_NORMAL = 0;
    public static final int STITCH_TYPE_OPTICAL_FLOW = 1;
}
