// Stand-in for the native media engine's Constraint (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model.viewconstraint;

public class Constraint {
    public Constraint() {}
    public Constraint(float p0, float p1, float p2, float p3, float p4, float p5) {}
    public Object getDefaultDistance() { return null; }
    public Object getDefaultFov() { return null; }
    public int getPovMode() { return 0; }
}
