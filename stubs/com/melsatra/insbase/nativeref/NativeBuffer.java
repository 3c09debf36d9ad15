// Stand-in for the native media engine's NativeBuffer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.nativeref;

public class NativeBuffer {
    public void free() {}
    public Object get(int p0, int p1, byte[] p2, int p3) { return null; }
    public Object size() { return null; }
}
