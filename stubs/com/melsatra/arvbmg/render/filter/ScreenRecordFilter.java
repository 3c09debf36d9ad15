// Stand-in for the native media engine's ScreenRecordFilter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.filter;

public class ScreenRecordFilter {
    public boolean isRecordStart() { return false; }
    public void setRecordStart(boolean p0) {}
}
