// Stand-in for the native media engine's g_2 (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.airbnb.lottie;

public class g_2 {
    public float f() { return 0; }
    public void m() {}
}
