// Stand-in for the native media engine's ExporterClip (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class ExporterClip {
    public static class ExporterTimeScale {
        public Object endTimeMs;
        public Object exportTimescale;
        public Object factor;
        public Object motionBlur;
        public Object repeatToFps;
        public Object startTimeMs;
        public Object isMotionBlur() { return null; }
    }
}
