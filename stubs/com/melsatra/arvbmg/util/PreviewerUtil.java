// Stand-in for the native media engine's PreviewerUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class PreviewerUtil {
    /** The engine source of a built source: its clips' media lengths (ms), as ProjectTrackList takes them. */
    public static Object getPreviewerSource(com.melsatra.arvbmg.previewer.BMGPreviewerSource p0) {
        double[] durations = new double[p0.clips.length];
        for (int i = 0; i < durations.length; i++) {
            durations[i] = p0.clips[i].playDurationMs;
        }
        return durations;
    }
}
