// Stand-in for the native media engine's TransitionInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.transition;

public class TransitionInfo {
    public int frameCount;
    public Object layerInfo1;
    public Object layerInfo2;
}
