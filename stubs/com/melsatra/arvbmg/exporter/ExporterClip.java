// Stand-in for the media engine's ExporterClip: here only its time scale, a section of source time
// played at a speed factor in the export.
package com.melsatra.arvbmg.exporter;

public class ExporterClip {
    public static class ExporterTimeScale {
        public double startTimeMs;
        public double endTimeMs;
        public double factor = 1.0;
        public int exportTimescale;
        public double repeatToFps;
        public boolean motionBlur;

        public boolean isMotionBlur() {
            return motionBlur;
        }
    }
}
