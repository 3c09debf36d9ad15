/*
 * Builds and reads ExporterTimeScale objects for buildTimeScales, giving freeze scales a fixed
 * repeat-to-fps and keeping a section's exportTimescale when one is given.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.exporter.ExporterClip.ExporterTimeScale;

public class ExporterTimeScaleAccessor implements ClipBuildUtils.TimeScaleAccessor {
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
        if (exportTimescale != null) {
            exporterTimeScale.exportTimescale = exportTimescale;
        }
        double fps;
        if (freeze != null && freeze) {
            fps = 30.0;
        }
        else if (repeatToFps != null) {
            fps = repeatToFps;
        }
        else {
            fps = 0.0;
        }
        exporterTimeScale.repeatToFps = fps;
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
        return ((ExporterTimeScale)timeScale).motionBlur;
    }
}
