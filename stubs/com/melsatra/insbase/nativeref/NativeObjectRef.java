// Stand-in for the native media engine's NativeObjectRef (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.nativeref;

public class NativeObjectRef {
    public NativeObjectRef() {}
    public NativeObjectRef(long p0, String p1) {}
    public void free() {}
    public static class Class {
        public Object getName() { return null; }
    }
}
