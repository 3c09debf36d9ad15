// Stand-in for the media engine's ProjectTrackList: the clips of a project laid end to end on the
// media timeline. Maps media time to (clip, source time) and back over the clips' durations.
package com.melsatra.graphicpath.insmedia.previewer2;

public class ProjectTrackList {
    public static class MediaPosition {
        public double mediaTimeMs;
    }

    public static class SrcPosition {
        public int clipIndex;
        public double clipSrcTimeMs;
        public double clipSrcProgressTimeMs;
    }

    private double[] clipDurationsMs = new double[0];

    /** The source: each clip's duration in ms, in play order. */
    public void setSource(Object source) {
        if (source instanceof double[]) {
            clipDurationsMs = ((double[]) source).clone();
        }
    }

    public double getClipEndTimeMsExcludeEndCutscenes(int clipIndex) {
        double end = 0;
        for (int i = 0; i <= clipIndex && i < clipDurationsMs.length; i++) {
            end += clipDurationsMs[i];
        }
        return end;
    }

    public SrcPosition mapMediaTimeToSrcTime(double mediaTimeMs) {
        if (clipDurationsMs.length == 0) {
            return null;
        }
        SrcPosition position = new SrcPosition();
        double start = 0;
        int i = 0;
        while (i < clipDurationsMs.length - 1 && mediaTimeMs >= start + clipDurationsMs[i]) {
            start += clipDurationsMs[i++];
        }
        position.clipIndex = i;
        position.clipSrcTimeMs = Math.min(mediaTimeMs - start, clipDurationsMs[i]);
        position.clipSrcProgressTimeMs = position.clipSrcTimeMs;
        return position;
    }

    public MediaPosition mapSrcTimeToMediaTime(int clipIndex, double clipSrcTimeMs) {
        MediaPosition position = new MediaPosition();
        position.mediaTimeMs = (clipIndex > 0 ? getClipEndTimeMsExcludeEndCutscenes(clipIndex - 1) : 0) + clipSrcTimeMs;
        return position;
    }

    public void free() {
        clipDurationsMs = new double[0];
    }
}
