/*
 * Builds and reads previewer ClipTimeScale objects for buildTimeScales, ignoring the motion blur,
 * freeze, exportTimescale and repeatToFps arguments.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.previewer.BMGPreviewerSource;

public class PreviewTimeScaleAccessor implements ClipBuildUtils.TimeScaleAccessor {
    public final boolean repeatEnabled;

    public PreviewTimeScaleAccessor(final boolean repeatEnabled) {
        this.repeatEnabled = repeatEnabled;
    }

    @Override
    public double getStartTime(final Object timeScale) {
        return ((BMGPreviewerSource.ClipTimeScale)timeScale).getStartTimeInSrc();
    }

    @Override
    public Object createTimeScale(final double startTime, final double endTime, final double scale, final boolean motionBlur, final Boolean freeze, final Integer exportTimescale, final Double repeatToFps) {
        // The fourth argument is true only when repeatEnabled holds and scale is at most 1/6.
        // Scale 0.125, from speed 8, gives 0.75 and so true; scale 0.5 gives 3 and so false. The
        // last argument is always 30.
        return new BMGPreviewerSource.ClipTimeScale(startTime, endTime, scale, this.repeatEnabled && 6.0 * scale <= 1.0, 30.0);
    }

    @Override
    public double getEndTime(final Object timeScale) {
        return ((BMGPreviewerSource.ClipTimeScale)timeScale).getEndTimeInSrc();
    }

    @Override
    public double getScale(final Object timeScale) {
        return ((BMGPreviewerSource.ClipTimeScale)timeScale).getScale();
    }

    @Override
    public double getRepeatToFps(final Object timeScale) {
        return ((BMGPreviewerSource.ClipTimeScale)timeScale).getRepeatToFps();
    }

    @Override
    public boolean isMotionBlur(final Object timeScale) {
        // Always false, so pieces rebuilt in trim splitting pass no motion blur.
        return false;
    }
}
