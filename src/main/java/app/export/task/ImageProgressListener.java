/*
 * Progress listener that only logs stabilizer loading progress for an ImageToImageTask, prefixing
 * each completed/total line with the play URLs read from the task's lIi丨I field.
 */
package app.export.task;

import app.progress.ProgressListener;
import com.melsatra.insta360.basemedia.export.task.single.ImageToImageTask;

public class ImageProgressListener implements ProgressListener {
    public final ImageToImageTask task;

    public ImageProgressListener(ImageToImageTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long completed, long total) {
        ImageToImageTask.iIi1.d(task.lIi丨I.getUrlsForPlay() + " onStabilizerLoadProgress: " + completed + " / " + total);
    }
}
