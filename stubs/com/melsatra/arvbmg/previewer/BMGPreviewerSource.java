// Stand-in for the native media engine's BMGPreviewerSource (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGPreviewerSource {
    public static class ClipTimeScale {
        public ClipTimeScale() {}
        public ClipTimeScale(double p0, double p1, double p2, boolean p3, double p4) {}
        public Object getEndTimeInSrc() { return null; }
        public Object getRepeatToFps() { return null; }
        public Object getScale() { return null; }
        public Object getStartTimeInSrc() { return null; }
    }
    public static class EntireBgmSourceClip {
        public EntireBgmSourceClip() {}
        public EntireBgmSourceClip(String p0, double p1, long p2, long p3) {}
    }
    public static class FileSourceClip {
        public FileSourceClip() {}
        public FileSourceClip(java.util.List<String> p0, double p1, double p2, double p3, float p4, boolean p5, ClipTimeScale[] p6, long p7, double p8, float p9, double p10, double p11, long[] p12, float p13, float p14, double p15, int p16, int p17) {}
        public void setAudioMode(int p0) {}
    }
    public static class ImageSourceClip {
        public ImageSourceClip() {}
        public ImageSourceClip(String p0, double p1, double p2, long p3, long[] p4) {}
        public void setScaleFactor(float p0) {}
    }
}
