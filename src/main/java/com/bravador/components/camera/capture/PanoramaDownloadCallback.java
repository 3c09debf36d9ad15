/*
 * Reacts to the end of a photo download from the camera, created by TakePhotoCallback with the
 * photo id, the stitch directory and the final target path. On success it asks the camera to
 * delete its copy, signals the caller, and hands the download directory to HZPhotoProcessor for
 * stitching. StitchResultCallback carries the same paths and caller on to the final result. On
 * failure or timeout the chain ends here with an unsuccessful result and no path.
 */
package com.bravador.components.camera.capture;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZICommandWithTimeoutResultCallback;
import com.velvilix.camera.photoprocessor.HZPhotoProcessor;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.camera.CameraErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles the download of one capture's photos from the camera. Success starts local stitching.
 * Failure or timeout is reported to the caller. The camera copy is deleted, when an id is known,
 * only once the download succeeded.
 */
public final class PanoramaDownloadCallback implements HZICommandWithTimeoutResultCallback {

    private static final String LOG_TAG = "log_xhw";

    /**
     * May be null, in which case deleteRemotePhoto sends no request.
     */
    private final String photoId;
    private final String localPath;
    /**
     * panoramaDir holds the downloaded frames that stitching reads; localPath is where
     * StitchResultCallback moves the stitched image.
     */
    private final String panoramaDir;
    private final CameraBrand cameraType;
    private final CameraCallback callback;

    public PanoramaDownloadCallback(String photoId, String targetImgLocalPath, String finalSDKPanoramaDir, CameraBrand cameraType, CameraCallback callback) {
        this.photoId = photoId;
        this.localPath = targetImgLocalPath;
        this.panoramaDir = finalSDKPanoramaDir;
        this.cameraType = cameraType;
        this.callback = callback;

    }

    private void startPanoramaGeneration() {
        CameraCallback.Result result;
        // The delete is sent before stitching starts and its outcome is only logged, so stitching
        // proceeds whether or not the camera copy is removed.
        deleteRemotePhoto();

        // A success Result (flag true, code 0, no message) is delivered through onError, then
        // onPrepared is called, both before stitching begins.
        result = new CameraCallback.Result(cameraType, true, 0, null);
        callback.onError(result);

        callback.onPrepared();

        HZPhotoProcessor.sharedProcessor().genPanoramaPhoto(panoramaDir, new StitchResultCallback(panoramaDir, localPath, cameraType, callback));
    }

    private void reportFailure(int errorCode, String errorMessage) {
        PanoramaLog.error(LOG_TAG, "Download fail, errorCode: " + (errorCode) + ", errMsg: " + (errorMessage), null);
        final CameraCallback.Result result = new CameraCallback.Result(cameraType, false, errorCode, errorMessage);
        callback.onError(result);
        // A null path in onResultWithPath tells the caller this capture produced no file; no
        // stitch is started on this branch.
        callback.onResultWithPath(result, null);

    }

    private void deleteRemotePhoto() {
        if (photoId != null) {
            // 删除机内原始文件
            final ArrayList<String> photoResList = new ArrayList<>(Arrays.asList(photoId));
            // The single id is wrapped in a list because deletePhotoResList takes a list of ids.
            HZCameraManager.sharedManager().deletePhotoResList(photoResList, new DeleteRemoteResCallback());
        }
    }


    @Override
    public void onSucceed(HZCameraEvent event) {
        startPanoramaGeneration();
    }


    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
        reportFailure(errorCode, event + ": " + CameraErrorCodes.getErrorMessage(errorCode));

    }

    @Override
    public void onTimeout(HZCameraEvent event) {
        // A timeout carries no SDK code, so the fixed code 400 is used, with a message such as
        // "<event>: Download timeout".
        reportFailure(400, event + ": " + "Download timeout");
    }


}
