// Stand-in for the native media engine's OffsetData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model.offset;

public class OffsetData {
    public Object getOffsetV1() { return null; }
    public Object getOffsetV2() { return null; }
    public Object getOffsetV3() { return null; }
}
