// Stand-in for the native media engine's SingleTargetTrackInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.algorithm;

public class SingleTargetTrackInfo {
    public static class TrackInfo {
    }
    public static class TrackResult {
    }
}
