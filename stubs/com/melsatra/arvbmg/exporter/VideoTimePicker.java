// Stand-in for the native media engine's VideoTimePicker (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class VideoTimePicker {
    public boolean addFullVideoTimeCache(String p0, byte[] p1) { return false; }
    public void buildFullVideoTimeCache(String p0) {}
    public void calculate(com.melsatra.graphicpath.insmedia.previewer2.PreviewerSource p0) {}
    public void getResult() {}
}
