// Stand-in for the native media engine's KeyPoint (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.model.view;

public class KeyPoint {
    public Object distance;
    public Object fov;
    public Object pitch;
    public Object roll;
    public Object rollOffset;
    public Object yaw;
    public Object getDistance() { return null; }
    public Object getFov() { return null; }
    public double getPitch() { return 0; }
    public double getRoll() { return 0; }
    public double getYaw() { return 0; }
}
