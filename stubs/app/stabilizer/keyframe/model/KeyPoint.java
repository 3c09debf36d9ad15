// Stand-in for the native media engine's KeyPoint (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer.keyframe.model;

public class KeyPoint {
    public Object customRotationParams;
    public Object pitch;
    public Object roll;
    public Object timeMs;
    public Object x;
    public Object y;
    public Object yaw;
    public Object z;
    public float getPitch() { return 0; }
    public float getRoll() { return 0; }
    public double getTimeMs() { return 0; }
    public double getX() { return 0; }
    public double getY() { return 0; }
    public float getYaw() { return 0; }
    public double getZ() { return 0; }
}
