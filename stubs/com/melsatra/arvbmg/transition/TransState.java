// Stand-in for the native media engine's TransState (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.transition;

public class TransState {
    public Object distance;
    public Object fov;
    public Object pitch;
    public Object roll;
    public Object yaw;
}
