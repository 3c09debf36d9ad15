// Stand-in for the native media engine's SpeedClipFactory (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.player.callbacks;

public class SpeedClipFactory {
    public static interface TimeScaleAccessor {
        Object createTimeScale(double p0, double p1, double p2, boolean p3, Boolean p4, Integer p5, Double p6);
        double getEndTime(Object p0);
        double getRepeatToFps(Object p0);
        double getScale(Object p0);
        double getStartTime(Object p0);
        boolean isMotionBlur(Object p0);
    }
}
