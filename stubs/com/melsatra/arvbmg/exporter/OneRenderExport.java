// Stand-in for the native media engine's OneRenderExport (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class OneRenderExport {
    public static interface RenderExportCallback {
        com.melsatra.arvbmg.exporter.BlockDenoiseData onBlockDenoiseDataSetup(int p0);
        void onCutSceneFrameRender(int p0, double p1, double p2, double p3, double p4, double p5, int p6, double p7, double p8, double p9, double p10, double p11);
        void onFrameRender(int p0, double p1, double p2, double p3, double p4, int p5, boolean p6);
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetClipRenderInfo(int p0);
        com.melsatra.arvbmg.exporter.DashBoardImage onGetDashboard(int p0, double p1, double p2, double p3);
        com.melsatra.arvbmg.previewer.BMGSessionRender.LottieSetupInfo onLottieSetup(int p0, int p1, double p2, double p3, double p4, double p5);
        com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo onLottieUpdate(int p0, int p1, double p2, double p3, double p4);
        boolean onMultiviewFrameRender(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.Applets.RoadFlowResourceManager onRoadFlowSetup();
        org.joml.Matrix4f onSkyMirrorRender(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.Applets.SkySegment onSkySegmentSetup();
        com.melsatra.arvbmg.render.filter.BlendImageInfo onTrackFlash(int p0, double p1, double p2, double p3);
        com.melsatra.arvbmg.previewer.MultiViewRectInfo onUpdateMultiviewInfo(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.exporter.ViewRect onViewRect(int p0, double p1, double p2, double p3);
    }
}
