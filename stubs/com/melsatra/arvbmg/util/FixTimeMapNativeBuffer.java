// Stand-in for the native media engine's FixTimeMapNativeBuffer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class FixTimeMapNativeBuffer {
    public FixTimeMapNativeBuffer() {}
    public FixTimeMapNativeBuffer(com.melsatra.insbase.nativeref.NativeBuffer p0) {}
    public Object getTimeMapRangeCount() { return null; }
    public app.filter.buffer.TimeMapRange getTimeMapRangeStartMs(int p0) { return null; }
}
