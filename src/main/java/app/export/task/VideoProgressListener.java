/*
 * Progress listener that only logs stabilizer loading progress for a VideoToImageTask, prefixing
 * each line with the task's play URL array, rendered by Arrays.toString and read again on every
 * callback.
 */
package app.export.task;

import app.progress.ProgressListener;
import com.melsatra.insta360.basemedia.export.task.single.VideoToImageTask;

import java.util.Arrays;

public class VideoProgressListener implements ProgressListener {
    public final VideoToImageTask task;

    public VideoProgressListener(VideoToImageTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long completed, long total) {
        VideoToImageTask.llliI.d(Arrays.toString(task.IL丨丨l.getUrlsForPlay()) + " onStabilizerLoadProgress: " + completed + " / " + total);
    }
}
