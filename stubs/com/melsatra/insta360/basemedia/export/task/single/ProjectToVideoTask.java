// Stand-in for the native media engine's ProjectToVideoTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export.task.single;

public class ProjectToVideoTask {
    public static final ProjectToVideoTask LOGGER = new ProjectToVideoTask();
    public int exportId;
    public com.melsatra.insta360.basemedia.export.task.single.ISingleExportListener exportListener;
    public Object reverseProgress;
    public static com.melsatra.insta360.basemedia.log.MediaLogger 丨丨;
    public void d(String p0) {}
    public void e(String p0) {}
    public com.melsatra.insta360.basemedia.export.task.single.ProjectToVideoTask.CallbackHandler getCallbackHandler() { return null; }
    public double progress;
    public double getProgress() { return progress; }
    public void i(String p0) {}
    public void stopExport() {}
    public static class CallbackHandler {
        public void post(Runnable p0) {}
    }
}
