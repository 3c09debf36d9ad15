// Stand-in for the native media engine's ModelState (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.common;

public class ModelState {
    public double[] quat;
}
