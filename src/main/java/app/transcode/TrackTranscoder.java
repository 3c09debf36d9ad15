/*
 * Holds per-track state for concrete transcoders: a trim window, skipping, flushed and finished
 * flags, a stored timestamp, and an optional SampleFilter that narrows which times are kept.
 * Subclasses implement prepare, advanceTo and getOutputFormat, and call isWithinRange to decide
 * whether a sample time is accepted.
 */
package app.transcode;

import android.media.MediaFormat;
import android.util.Log;

/**
 * Performs transcoding for a single track.
 */
public abstract class TrackTranscoder {

    /**
     * The defaults of 0 and Long.MAX_VALUE accept every non-negative time until setTrimRange is
     * called.
     */
    protected long trimStartUs = 0;
    protected long trimEndUs = Long.MAX_VALUE;
    private boolean skipping;

    private boolean flushed;
    private long timestampUs;
    private boolean finished;
    protected SampleFilter listener;

    /**
     * Both bounds are stored even when negative or reversed; such values are only logged.
     */
    public void setTrimRange(long start, long end) {
        trimStartUs = start;
        trimEndUs = end;
        if (trimEndUs < 0) {
            Log.e("TrackTranscoder"," error trackcode trim end " + trimEndUs);
        }
        if (trimStartUs < 0) {
            Log.e("TrackTranscoder"," error trackcode trim start " + trimStartUs);
        }
        if (trimEndUs < trimStartUs) {
            Log.e("TrackTranscoder"," error trackcode trim end(" + trimEndUs + ")" +
                    " < (" + trimStartUs + ")");
        }
    }

    public void setSkipping(boolean skipping) {
        this.skipping = skipping;
    }

    public abstract void prepare();

    public abstract boolean advanceTo(long frame);

    public abstract MediaFormat getOutputFormat();

    public void setTimestampUs(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    public void setFlushed(boolean flushed) {
        this.flushed = flushed;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Also passes the flag to the listener when one is set, so the filter learns of completion.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
        if (listener != null) {
            listener.setFinished(finished);
        }
    }

    /**
     * Only trimStartUs is checked here, not trimEndUs, and the listener is asked only for times at
     * or after the start: with a start of 1000, a time of 500 returns false without calling
     * accept.
     */
    protected boolean isWithinRange(long timeUs) {
        boolean within = timeUs >= trimStartUs;
        if (within && listener != null) {
            within = listener.accept(timeUs);
        }
        return within;
    }

    public long getTimestampUs() {
        return timestampUs;
    }

    public boolean isSkipping() {
        return skipping;
    }

    public boolean isFlushed() {
        return flushed;
    }

    protected boolean isFinished() {
        return finished;
    }

}
