// Stand-in for the native media engine's CameraType (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model;

public enum CameraType {
    ONEX, ONEX2, X3;
    public static com.melsatra.insta360.basemedia.model.CameraType getForType(String p0) { return null; }
}
