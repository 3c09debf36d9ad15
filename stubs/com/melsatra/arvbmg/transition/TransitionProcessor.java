// Stand-in for the native media engine's TransitionProcessor (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.transition;

public class TransitionProcessor {
    public TransitionProcessor() {}
    /** The camera state the transition starts from; this stand-in holds it for the whole transition. */
    private com.melsatra.arvbmg.transition.TransState state = new com.melsatra.arvbmg.transition.TransState();
    public TransitionProcessor(com.melsatra.arvbmg.transition.TransState p0, Object p1, int p2, Object p3) { state = p0; }
    public com.melsatra.arvbmg.transition.TransState getTransitionState(long p0) { return state; }
    public Object isOpen() { return null; }
    public static com.melsatra.arvbmg.transition.TransitionInfo readTransitionJsonStr(String p0) { return new com.melsatra.arvbmg.transition.TransitionInfo(); }
}
