// Stand-in for the native media engine's ProjectTrackList (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.previewer2;

public class ProjectTrackList {
    public void free() {}
    public double getClipEndTimeMsExcludeEndCutscenes(int p0) { return 0; }
    public app.stabilizer.SrcPosition mapMediaTimeToSrcTime(double p0) { return null; }
    public app.stabilizer.MediaPosition mapSrcTimeToMediaTime(int p0, double p1) { return null; }
    public void setSource(Object p0) {}
    public static class MediaPosition {
    }
    public static class SrcPosition {
    }
}
