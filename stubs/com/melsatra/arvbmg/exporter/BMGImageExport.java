// Stand-in for the native media engine's BMGImageExport (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class BMGImageExport {
    public static interface ThumbExportCallback {
        void onDecodeData(java.nio.ByteBuffer p0, int p1, int p2);
        void onFrameRender(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetClipRenderInfo(int p0);
        com.melsatra.arvbmg.exporter.DashBoardImage onGetDashboard(int p0, double p1, double p2, double p3);
        com.melsatra.arvbmg.render.filter.BlendImageInfo onTrackFlash(int p0, double p1, double p2, double p3);
    }
}
