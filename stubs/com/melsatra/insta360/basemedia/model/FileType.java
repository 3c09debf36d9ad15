// Stand-in for the native media engine's FileType (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model;

/**
 * Declared in ordinal order: StabilizerUtils.resolveStabType switches on ordinals 2 to 5 (VR360,
 * FISH_EYE, WIDE_ANGLE, SPECIAL_SELFIE). Ordinals 0 and 1 fall to its default; of such types
 * the code names only UNPANORAMA, so UNKNOWN just holds ordinal 0.
 */
public enum FileType {
    UNKNOWN, UNPANORAMA, VR360, FISH_EYE, WIDE_ANGLE, SPECIAL_SELFIE;
}
