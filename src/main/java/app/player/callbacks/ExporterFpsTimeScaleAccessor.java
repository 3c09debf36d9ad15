/*
 * Builds and reads ExporterTimeScale objects for buildTimeScales, filling a fixed repeat-to-fps
 * value into every scale that is given none.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.exporter.ExporterClip.ExporterTimeScale;

public class ExporterFpsTimeScaleAccessor implements ClipBuildUtils.TimeScaleAccessor {
    /**
     * buildTimeScales passes a null repeatToFps for all gap and section scales, so each of them
     * receives this value.
     */
    public final double defaultRepeatToFps;

    public ExporterFpsTimeScaleAccessor(final double defaultRepeatToFps) {
        this.defaultRepeatToFps = defaultRepeatToFps;
    }

    @Override
    public double getStartTime(final Object timeScale) {
        return ((ExporterTimeScale)timeScale).startTimeMs;
    }

    @Override
    public Object createTimeScale(final double startTimeMs, final double endTimeMs, final double factor, final boolean motionBlur, final Boolean freeze, final Integer exportTimescale, final Double repeatToFps) {
        final ExporterTimeScale exporterTimeScale = new ExporterTimeScale();
        exporterTimeScale.startTimeMs = startTimeMs;
        exporterTimeScale.endTimeMs = endTimeMs;
        exporterTimeScale.factor = factor;
        double resolvedFps;
        if (repeatToFps != null) {
            resolvedFps = repeatToFps;
        }
        else {
            resolvedFps = this.defaultRepeatToFps;
        }
        exporterTimeScale.repeatToFps = resolvedFps;
        exporterTimeScale.motionBlur = motionBlur;
        return exporterTimeScale;
    }

    @Override
    public double getEndTime(final Object timeScale) {
        return ((ExporterTimeScale)timeScale).endTimeMs;
    }

    @Override
    public double getScale(final Object timeScale) {
        return ((ExporterTimeScale)timeScale).factor;
    }

    @Override
    public double getRepeatToFps(final Object timeScale) {
        return ((ExporterTimeScale)timeScale).repeatToFps;
    }

    @Override
    public boolean isMotionBlur(final Object timeScale) {
        return ((ExporterTimeScale)timeScale).isMotionBlur();
    }
}
