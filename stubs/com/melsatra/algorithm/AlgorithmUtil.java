// Stand-in for the native media engine's AlgorithmUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.algorithm;

public class AlgorithmUtil {
    public static void resetOnlineStabilizer(com.melsatra.graphicpath.render.util.SequenceStabilizer p0) {}
}
