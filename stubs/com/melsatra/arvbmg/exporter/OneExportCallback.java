// Stand-in for the native media engine's OneExportCallback (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public interface OneExportCallback {
    void onExportProgressNotify(double p0);
    void onExportStateNotify(int p0, int p1, com.melsatra.arvbmg.exporter.ExportError p2);
}
