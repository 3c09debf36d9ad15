// Stand-in for the native media engine's ISingleExportListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export.task.single;

public interface ISingleExportListener {
    void onCancel(int p0);
    void onComplete(int p0);
    void onError(int p0, int p1, String p2);
    void onFileSizeChanged(int p0, String p1, long p2);
    void onProgress(int p0, float p1);
}
