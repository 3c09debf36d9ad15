// Stand-in for the native media engine's OffsetData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model.offset;

public class OffsetData {
    public String getOffsetV1() { return null; }
    public String getOffsetV2() { return null; }
    public String getOffsetV3() { return null; }
}
