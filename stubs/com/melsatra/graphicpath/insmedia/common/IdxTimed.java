// Stand-in for the media engine's IdxTimed: a segment index with a time in that segment (ms).
package com.melsatra.graphicpath.insmedia.common;

public class IdxTimed {
    private final int index;
    private final double timeMs;

    public IdxTimed(int index, double timeMs) {
        this.index = index;
        this.timeMs = timeMs;
    }

    public int index() {
        return index;
    }

    public double timeMs() {
        return timeMs;
    }
}
