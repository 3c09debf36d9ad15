package app.preview.session.api;

import app.media.watermark.WatermarkRectCalculator;

/**
 * Watermark Provider Interface
 *
 * Interface for providing watermark-specific data including watermark resources
 * and rect calculation.
 */
public interface WatermarkProvider {

    /**
     * Get the watermark rect calculator
     *
     * @return WatermarkRectCalculator instance
     */
    public WatermarkRectCalculator getWatermarkRectCalculator();

    /**
     * Get the watermark resources path
     *
     * @return Path to watermark resources
     */
    public String getWatermarkResourcesPath();

    /**
     * Check if watermark rendering is enabled
     *
     * @return true if watermark rendering is enabled, false otherwise
     */
    public boolean isWatermarkEnabled();
}
