/*
 * Receives video-reversal events and turns each terminal event into one export result. Error,
 * finish and cancel each write results[0] and then count down the latch that the export caller
 * waits on. Progress is stored on the task and reported through a ProgressRunnable posted to the
 * task's callback handler, so listener calls run on that handler's thread.
 */
package com.melsatra.insta360.basemedia.export.task.single;

import com.melsatra.arvbmg.exporter.VideoReverse;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.insta360.basemedia.export.IExportTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class ReverseExportCallback implements VideoReverse.VideoReverseCallback {

    public final ProjectToVideoTask task;
    public final CountDownLatch latch;
    /**
     * Holder array of which only slot 0 is written, letting the callback hand its outcome back
     * through a final reference.
     */
    public final IExportTask.ExportResult[] results;
    public final VideoReverse.PrepareOption option;

    public ReverseExportCallback(ProjectToVideoTask task, IExportTask.ExportResult[] results, CountDownLatch latch, VideoReverse.PrepareOption option) {
        this.task = task;
        this.results = results;
        this.latch = latch;
        this.option = option;
    }

    @Override
    public void onProgress(double progress) {
        // Saved on the task so that the posted runnable can read it back later through
        // getProgress.
        task.reverseProgress = progress;
        ProjectToVideoTask.LOGGER.d("VideoReverse progress: " + progress);
        task.getCallbackHandler().post(new ProgressRunnable(this));
    }

    @Override
    public void onFrameRender(double frameTime) {
    }

    @Override
    public void onError(int status, String message, String funcName) {
        ProjectToVideoTask.LOGGER.e("VideoReverse errorCode: " + status + ", domain: " + message + ", description: " + funcName);
        // The result is written before countDown so that the thread released by the latch sees it.
        results[0] = new IExportTask.ExportResult(0, status, funcName);
        latch.countDown();
    }

    @Override
    public ClipRenderInfo onGetClipRenderInfo() {
        // A new object with the same fixed settings and an empty filter array is built on every
        // call.
        ClipRenderInfo clipRenderInfo = new ClipRenderInfo();
        clipRenderInfo.setHwAccelFlags(13);
        clipRenderInfo.setModelType(20);
        clipRenderInfo.setContentMode(1);
        clipRenderInfo.setImageLayout(0);
        ClipRenderInfo.FilterInfo[] filterInfos = new ClipRenderInfo.FilterInfo[0];
        clipRenderInfo.setFilterInfos(filterInfos);
        return clipRenderInfo;
    }

    @Override
    public void onFinish() {
        ProjectToVideoTask.LOGGER.i("VideoReverse onComplete");
        // The reversed output replaces the intermediate input files
        for (String url : option.inputUrls) {
            // The boolean from delete is ignored, so a file that cannot be removed stays on disk
            // without notice.
            new File(url).delete();
        }
        results[0] = new IExportTask.ExportResult(2, 0, null);
        latch.countDown();
    }

    @Override
    public void onCancel() {
        ProjectToVideoTask.LOGGER.i("VideoReverse onCancel");
        results[0] = new IExportTask.ExportResult(1, -13017, null);
        latch.countDown();
    }

}
