/*
 * Declares the filter settings a renderer reads: intensities, sky filter options, LUT filter, fit
 * mode, first frame timestamp, LRV play urls and a native buffer.
 */
package app.preview.session.api;

import app.filter.buffer.LazyNativeBuffer;
import app.filter.lut.LutFilter;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

/**
 * Interface for filter-related settings.
 */
public interface FilterSettings {

    /**
     * Intensity of sharpness filter
     */
    public float getSharpnessIntensity();

    /**
     * Intensity of contrast filter
     */
    public float getContrastIntensity();

    /**
     * getConstraint and getFitMode match ClipConfig's signatures, so one class can implement both
     * interfaces with a single method each.
     */
    public Constraint getConstraint();

    public boolean isSkySegmentFilterOn();

    public boolean isSkyMirrorMode();

    public float getSkyModeRollSpeed();

    public LutFilter getLutFilter();

    public int getFitMode();

    public double getFirstFrameTimeStamp();

    public String[] getLrvUrlsForPlay();

    public LazyNativeBuffer getAAANativeBufferWrapper();
}
