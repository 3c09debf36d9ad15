// Stand-in for the native media engine's BMGSourceClip (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGSourceClip {
    /** The clip's length on the media timeline (ms). */
    public double playDurationMs;
    public String getUrl() { return null; }
}
