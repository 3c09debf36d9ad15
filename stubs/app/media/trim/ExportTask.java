// Stand-in for the native media engine's ExportTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class ExportTask {
    public app.media.trim.ExportTask.ProgressCallback callback;
    public Object current;
    public static com.melsatra.insta360.basemedia.log.MediaLogger logger;
    public Object progressCallback;
    public static void markCancelled(app.media.trim.ExportTask p0, boolean p1) {}
    public static void markError(app.media.trim.ExportTask p0, boolean p1) {}
    public static void markFailed(app.media.trim.ExportTask p0, boolean p1) {}
    public static void runExport(app.media.trim.ExportTask p0, String[] p1, java.util.concurrent.CountDownLatch p2, int[] p3, String[] p4, boolean p5) {}
    public static interface ProgressCallback {
        void onProxyProgress(double p0);
    }
}
