// Stand-in for the native media engine's FileType (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model;

public enum FileType {
    FISH_EYE, SPECIAL_SELFIE, UNPANORAMA, VR360, WIDE_ANGLE;
}
