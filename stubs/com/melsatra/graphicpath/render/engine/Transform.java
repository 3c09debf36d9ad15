// Stand-in for the native media engine's Transform (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.engine;

public class Transform {
    public Transform() {}
    public Transform(Object p0, Object p1, Object p2, Object p3, Object p4) {}
    public float getDistance() { return 0; }
    public float getFov() { return 0; }
    public float getPitch() { return 0; }
    public float getRoll() { return 0; }
    public float getYaw() { return 0; }
    public void setDistance(float p0) {}
    public void setFov(float p0) {}
    public void setPitch(float p0) {}
    public void setRoll(float p0) {}
    public void setYaw(float p0) {}
}
