// Stand-in for the native media engine's Transcoder (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.transcode;

public class Transcoder {
    public static class Sample {
        public Sample() {}
        public Sample(long p0, long p1, double p2) {}
        public Object getEndTime() { return null; }
        public Object getScale() { return null; }
        public Object getStartTime() { return null; }
        public Object getTimeUs() { return null; }
    }
}
