// Stand-in for the native media engine's KeyPoint (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run: a keyframe's time,
// position and yaw/pitch/roll, read back as set.
package app.stabilizer.keyframe.model;

public class KeyPoint {
    public double[] customRotationParams;
    public float pitch;
    public float roll;
    public double timeMs;
    public float x;
    public float y;
    public float yaw;
    public float z;
    public float getPitch() { return pitch; }
    public float getRoll() { return roll; }
    public double getTimeMs() { return timeMs; }
    public double getX() { return x; }
    public double getY() { return y; }
    public float getYaw() { return yaw; }
    public double getZ() { return z; }
}
