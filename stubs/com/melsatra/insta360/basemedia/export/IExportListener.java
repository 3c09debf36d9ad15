// Stand-in for the native media engine's IExportListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export;

public class IExportListener {
    public void onCancel(int p0) {}
    public void onComplete(int p0) {}
    public void onError(int p0, int p1, String p2) {}
}
