/*
 * Adapts Transcoder.Sample objects to TimeScaleAccessor by building samples from start, end and
 * scale and reading those values back. Every Object argument must be a Transcoder.Sample, or the
 * cast throws ClassCastException.
 */
package app.media.trim;

import app.player.callbacks.SpeedClipFactory.TimeScaleAccessor;
import app.transcode.Transcoder;

public class TimeValueAdapter implements TimeScaleAccessor {
    /**
     * The converterHolder argument is not stored or used.
     */
    public TimeValueAdapter(ConverterHolder converterHolder) {
    }

    @Override
    public double getStartTime(Object sample) {
        return ((Transcoder.Sample) sample).getStartTime();
    }

    @Override
    public Object createTimeScale(double startTime, double endTime, double scale, boolean flag, Boolean extraFlag, Integer count, Double extraValue) {
        // Start and end are truncated to long, and the flag, extraFlag, count and extraValue
        // arguments are ignored.
        return new Transcoder.Sample((long) startTime, (long) endTime, scale);
    }

    @Override
    public double getEndTime(Object sample) {
        return ((Transcoder.Sample) sample).getEndTime();
    }

    @Override
    public double getScale(Object sample) {
        return ((Transcoder.Sample) sample).getScale();
    }

    @Override
    public boolean isMotionBlur(Object sample) {
        // Returns false for every sample.
        return false;
    }

    @Override
    public double getRepeatToFps(Object sample) {
        // Returns 0.0 for every sample.
        return 0.0;
    }
}
