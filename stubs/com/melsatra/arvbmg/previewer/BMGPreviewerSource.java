// Stand-in for the native media engine's BMGPreviewerSource (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGPreviewerSource {
    public BMGSourceClip[] clips;

    /** A section of source time played at a scale (and, when repeating, at a frame rate). */
    public static class ClipTimeScale {
        private double startTimeInSrc;
        private double endTimeInSrc;
        private double scale = 1.0;
        private boolean repeat;
        private double repeatToFps;

        public ClipTimeScale() {}

        public ClipTimeScale(double startTimeInSrc, double endTimeInSrc, double scale, boolean repeat, double repeatToFps) {
            this.startTimeInSrc = startTimeInSrc;
            this.endTimeInSrc = endTimeInSrc;
            this.scale = scale;
            this.repeat = repeat;
            this.repeatToFps = repeatToFps;
        }

        public double getEndTimeInSrc() { return endTimeInSrc; }
        public double getRepeatToFps() { return repeatToFps; }
        public double getScale() { return scale; }
        public double getStartTimeInSrc() { return startTimeInSrc; }
    }
    public static class EntireBgmSourceClip {
        public EntireBgmSourceClip() {}
        public EntireBgmSourceClip(String p0, double p1, long p2, long p3) {}
    }
    /** A video clip: its source window [p1, p2] played through its time scales. */
    public static class FileSourceClip extends BMGSourceClip {
        public FileSourceClip() {}
        public FileSourceClip(java.util.List<String> p0, double p1, double p2, double p3, float p4, boolean p5, ClipTimeScale[] p6, long p7, double p8, float p9, double p10, double p11, long[] p12, float p13, float p14, double p15, int p16, int p17) {
            for (ClipTimeScale s : p6) {
                playDurationMs += Math.max(0, Math.min(s.endTimeInSrc, p2) - Math.max(s.startTimeInSrc, p1)) * s.scale;
            }
        }
        public void setAudioMode(int p0) {}
    }
    public static class ImageSourceClip extends BMGSourceClip {
        public ImageSourceClip() {}
        public ImageSourceClip(String p0, double p1, double p2, long p3, long[] p4) { playDurationMs = p1; }
        public void setScaleFactor(float p0) {}
    }
}
