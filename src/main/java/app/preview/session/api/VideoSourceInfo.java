package app.preview.session.api;

import app.player.speed.SpeedSection;

import java.util.List;

/**
 * Video Source Information Interface
 * 
 * Provides read-only access to video source metadata and configuration data.
 * 
 * The interface is organized by functional groups:
 * - Video Source Configuration (urls, types)
 * - Video Timing & Speed Configuration  
 * - Cache & Storage Configuration
 */
public interface VideoSourceInfo {

    // ==================== 1. Video Source Configuration ====================

    /**
     * Get array of video URLs for playback
     *
     * @return array of URLs for video playback
     */
    String[] getUrlsForPlay();

    /**
     * Check if video is dual-stream
     *
     * @return true if video is dual-stream, false otherwise
     */
    boolean isDualStream();

    /**
     * Check if video is MJpeg format
     *
     * @return true if video is MJpeg, false otherwise
     */
    boolean isMJpeg();

    /**
     * Check if media is video type
     *
     * @return true if video
     */
    boolean isVideo();

    /**
     * Get original video width
     *
     * @return video width
     */
    int getWidthOrigin();

    /**
     * Get original video height
     *
     * @return video height
     */
    int getHeightOrigin();

    /**
     * Get video frames per second
     *
     * @return FPS value
     */
    double getFps();

    // ==================== 2. Video Timing & Speed Configuration ====================

    /**
     * Get trim start time in milliseconds
     *
     * @return trim start time in ms
     */
    double getTrimStart();

    /**
     * Get trim end time in milliseconds
     *
     * @return trim end time in ms
     */
    double getTrimEnd();

    /**
     * Get duration of video in milliseconds
     *
     * @return duration in ms
     */
    double getDurationInMs();

    /**
     * Get speed factor for playback
     *
     * @return speed factor
     */
    double getSpeedFactor();

    /**
     * Get the list of variable speed sections
     *
     * @return list of speed sections
     */
    List<SpeedSection> getSpeedSectionList();

    // ==================== 3. Cache & Storage Configuration ====================

    /**
     * Get cache video proxy root path
     *
     * @return cache path
     */
    String getCacheVideoProxyRootPath();
}
