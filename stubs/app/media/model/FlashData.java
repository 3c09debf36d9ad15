// Stand-in for the native media engine's FlashData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.model;

public class FlashData {
    public double end;
    public java.util.List<app.media.model.FlashData.FlashKeyframe> keyframes;
    public double start;
    public static class FlashKeyframe {
        public double time;
    }
    public static class FlashTimeRange {
        public Double end;
        public Double start;
    }
}
