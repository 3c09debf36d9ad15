// Stand-in for the native media engine's ViewStateCalculator (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer.multiview.state;

public class ViewStateCalculator {
    public app.stabilizer.multiview.state.KeyPoint computeFallbackKeyPoint(double p0, double p1, double p2, double p3, boolean p4) { return null; }
    public app.stabilizer.multiview.state.KeyPoint computeKeyPoint(double p0, double p1, double p2, double p3, boolean p4) { return null; }
    public void setSegments(java.util.List<app.stabilizer.multiview.state.ViewSegment> p0) {}
}
