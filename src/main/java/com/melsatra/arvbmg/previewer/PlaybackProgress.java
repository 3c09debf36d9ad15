/*
 * Immutable value holding a playback clock time, the index of the current clip and a time within
 * that clip's source. The shorter constructors default clipIndex to 0 and clipSrcTime to 0.0.
 * Equality and hashing use all three fields, and copy builds a fresh instance from long inputs.
 */
package com.melsatra.arvbmg.previewer;

public final class PlaybackProgress {
    private final double clockTime;
    private final int clipIndex;
    private final double clipSrcTime;

    /**
     * For example, new PlaybackProgress(2.5) yields clockTime 2.5, clipIndex 0 and clipSrcTime
     * 0.0.
     */
    public PlaybackProgress(double time) {
        this(time, 0);
    }

    public PlaybackProgress(double time, int clipIndex) {
        this(time, clipIndex, 0.0);
    }

    public PlaybackProgress(double time, int clipIndex, double clipSrcTime) {
        this.clockTime = time;
        this.clipIndex = clipIndex;
        this.clipSrcTime = clipSrcTime;
    }

    /**
     * Ignores this instance's fields and widens both long arguments to double. For example,
     * copy(3000, 1, 500) gives clockTime 3000.0, clipIndex 1 and clipSrcTime 500.0.
     */
    public final PlaybackProgress copy(long time, int clipIndex, long clipSrcTime) {
        return new PlaybackProgress(time, clipIndex, (double)clipSrcTime);
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PlaybackProgress) {
                PlaybackProgress progress = (PlaybackProgress)other;
                // Uses primitive double comparison, so 0.0 equals -0.0, and a NaN field makes two
                // distinct instances unequal.
                if(this.clockTime == progress.clockTime && this.clipIndex == progress.clipIndex && this.clipSrcTime == progress.clipSrcTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Consistent with equals: adding 0.0 maps -0.0 to 0.0 before hashing.
     */
    public int hashCode() {
        int result = Double.valueOf(this.clockTime + 0.0).hashCode();
        result = 31 * result + this.clipIndex;
        result = 31 * result + Double.valueOf(this.clipSrcTime + 0.0).hashCode();
        return result;
    }

    public final int getClipIndex() {
        return this.clipIndex;
    }

    public final double getClipSrcTime() {
        return this.clipSrcTime;
    }

    public final double getClockTime() {
        return this.clockTime;
    }

    public String toString() {
        return "PlaybackProgress(clockTime=" + this.clockTime + ", clipIndex=" + this.clipIndex + ", clipSrcTime=" + this.clipSrcTime + ')';
    }
}
