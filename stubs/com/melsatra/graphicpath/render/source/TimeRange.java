// Stand-in for the native media engine's TimeRange (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class TimeRange {
    public TimeRange() {}
    public TimeRange(double p0, double p1) {}
}
