// Stand-in for the native media engine's Stabilizer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.util;

public class Stabilizer {
    public Stabilizer() {}
    public Stabilizer(long p0) {}
}
