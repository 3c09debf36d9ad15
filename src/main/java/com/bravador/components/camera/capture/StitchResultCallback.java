/*
 * Finishes a capture once local stitching ends. It moves the stitched image from the processor's
 * output to the caller's target path, removes the temporary download directory and reports the
 * result. Success and failure both reach the caller as onCancelled followed by onResultWithPath:
 * success with code 0 and the target path, failure with a null path. Any exception while moving or
 * cleaning up becomes failure code 500.
 */
package com.bravador.components.camera.capture;

import android.os.SystemClock;

import com.velvilix.camera.photoprocessor.HZPhotoProcessor;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.base.network.FileUtil;
import com.bravador.components.camera.CameraErrorCodes;

import java.io.File;
import java.io.IOException;

public final class StitchResultCallback implements HZPhotoProcessor.IProcessorStitchPhotoResult {

    private static final String LOG_TAG = "log_xhw";

    private final String panoramaDir;
    private final String localPath;
    private final CameraBrand cameraType;
    private final CameraCallback callback;

    public StitchResultCallback(String finalSDKPanoramaDir,
                                String targetImgLocalPath,
                                CameraBrand cameraType,
                                CameraCallback callback) {
        this.panoramaDir = finalSDKPanoramaDir;
        this.localPath = targetImgLocalPath;
        this.cameraType = cameraType;
        this.callback = callback;
    }

    private void deleteLocalTmpRes() {
        // elapsedRealtime is monotonic, so the logged duration is not affected by wall-clock
        // changes.
        final long start = SystemClock.elapsedRealtime();
        // Removes the whole directory of frames downloaded for this photo id.
        FileUtil.INSTANCE.deleteFilePath(panoramaDir);
        PanoramaLog.debug(LOG_TAG, "StitchResultCallback deleteLocalTmpRes() spend time: " + ((SystemClock.elapsedRealtime() - start)) + " ");

    }

    private void reportFailure(int errorCode, String errorMessage) {
        PanoramaLog.error(LOG_TAG, "Stitch fail, errorCode: " + (errorCode) + ", errMsg: " + (errorMessage), null);
        final CameraCallback.Result result = new CameraCallback.Result(cameraType, false, errorCode, errorMessage);
        // The caller gets the same two calls as on success; only the flag, code, message and null
        // path differ.
        callback.onCancelled(result);
        callback.onResultWithPath(result, null);
    }

    /**
     * Progress is ignored; the caller learns only the final outcome.
     */
    @Override
    public void onStitchProgress(int progress) {

    }

    @Override
    public void onStitchSucceed(String panoramaPhotoPath) {
        try {
            // The move must run before deleteLocalTmpRes. If panoramaPhotoPath lies under
            // panoramaDir, deleting first would remove the result.
            if (!new File(panoramaPhotoPath).renameTo(new File(this.localPath))) {
                // File.renameTo signals many failures, such as a missing source or a target on
                // another filesystem, by returning false instead of throwing. Converting that to
                // an IOException routes it to the 500 handler below.
                throw new IOException("Cannot move " + panoramaPhotoPath + " to " + this.localPath);
            }

            deleteLocalTmpRes();

            final CameraCallback.Result result = new CameraCallback.Result(cameraType, true, 0, null);
            callback.onCancelled(result);
            callback.onResultWithPath(result, this.localPath);
        } catch (Throwable e) {
            reportFailure(500, e.toString());
        }

    }

    @Override
    public void onStitchFailed(int errorCode) {
        // The SDK code is passed on unchanged, with its text from CameraErrorCodes.
        reportFailure(errorCode, CameraErrorCodes.getErrorMessage(errorCode));
    }

}
