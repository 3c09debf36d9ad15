// Stand-in for the media engine's TimeRange: a start and an end timestamp.
package com.melsatra.graphicpath.render.source;

public class TimeRange {
    public final double start;
    public final double end;

    public TimeRange(double start, double end) {
        this.start = start;
        this.end = end;
    }
}
