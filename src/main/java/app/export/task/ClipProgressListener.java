/*
 * Progress listener that only logs stabilizer loading progress for one clip, tagging each
 * completed/total line with the clip index through ProjectToVideoTask's static 丨丨 logger; the task
 * argument is not stored.
 */
package app.export.task;

import app.progress.ProgressListener;
import com.melsatra.insta360.basemedia.export.task.single.ProjectToVideoTask;

public class ClipProgressListener implements ProgressListener {
    public final int clipIndex;

    public ClipProgressListener(ProjectToVideoTask task, int clipIndex) {
        this.clipIndex = clipIndex;
    }

    @Override
    public void onProgress(long completed, long total) {
        ProjectToVideoTask.丨丨.d("clipIndex: " + clipIndex + " onStabilizerLoadProgress: " + completed + " / " + total);
    }
}
