// Stand-in for the native media engine's TransitionProcessor (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.transition;

public class TransitionProcessor {
    public TransitionProcessor() {}
    public TransitionProcessor(com.melsatra.arvbmg.transition.TransState p0, Object p1, int p2, Object p3) {}
    public int getTransitionState(int p0) { return 0; }
    public int getTransitionState(long p0) { return 0; }
    public Object isOpen() { return null; }
    public static com.melsatra.arvbmg.transition.TransitionInfo readTransitionJsonStr(Object p0) { return null; }
}
