// Stand-in for the native media engine's KeyPoint (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer.multiview.state;

public class KeyPoint {
    public void applyTime(double p0) {}
    public Object getCropPivot() { return null; }
    public Object getCropScale() { return null; }
    public Object getPosition() { return null; }
    public Object getRotation() { return null; }
    public Object getScale() { return null; }
    public void setCropPivot(Object p0) {}
    public void setCropScale(Object p0) {}
}
