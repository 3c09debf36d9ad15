// Stand-in for the native media engine's BMGNativeObjectRef (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.rendermodel;

public class BMGNativeObjectRef {
    public BMGNativeObjectRef() {}
    public BMGNativeObjectRef(long p0, String p1) {}
    protected void finalize() throws Throwable {}
    public void free() {}
    public Object getName() { return null; }
    public void setRequireFreeManually() {}
}
