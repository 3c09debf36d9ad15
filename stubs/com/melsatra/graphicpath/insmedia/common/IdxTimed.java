// Stand-in for the native media engine's IdxTimed (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.common;

public class IdxTimed {
    public Object index() { return null; }
    public Object timeMs() { return null; }
}
