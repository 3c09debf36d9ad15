// Stand-in for the native media engine's TransState (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.transition;

public class TransState {
    public double distance;
    public double fov;
    public double pitch;
    public double roll;
    public double yaw;
}
