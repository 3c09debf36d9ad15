// Stand-in for the native media engine's ViewStateCalculator (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.model.view;

public class ViewStateCalculator {
    public Object getNearestState(double p0, double p1, double p2, double p3, boolean p4) { return null; }
    public Object getStateAt(double p0, double p1, double p2, double p3, boolean p4) { return null; }
    public void setSegments(java.util.List<app.media.model.view.ViewSegment> p0) {}
}
