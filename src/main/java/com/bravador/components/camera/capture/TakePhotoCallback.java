/*
 * Follows one photo capture on the camera and, when it ends, starts the download that leads to
 * stitching. onCapture records the latest photo id. onTakePhotoEnd reads that id to build the
 * stitch directory under the configured base directory, then hands the rest of the chain to a
 * PanoramaDownloadCallback. A capture failure is reported with a null path, and nothing is
 * downloaded.
 */
package com.bravador.components.camera.capture;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.base.network.FileUtil;
import com.bravador.components.camera.CameraErrorCodes;

public final class TakePhotoCallback implements HZCameraManager.HZITakePhotoProgressDelegate {

    private static final String LOG_TAG = "log_xhw";

    private final CameraBrand cameraType;
    private final PathConfig config;
    private final CameraCallback callback;
    /**
     * Volatile, so an id written in onCapture is visible in onTakePhotoEnd even if the SDK calls
     * them on different threads. Each onCapture overwrites it, so only the last reported id is
     * used, and it stays null if onCapture never runs.
     */
    private volatile String photoId;

    public TakePhotoCallback(CameraBrand cameraType,
                             PathConfig config,
                             CameraCallback callback) {
        this.cameraType = cameraType;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onValidateLight(HZCameraSettings.HZSteeringEnginePosition status) {
        // Only kPosition4 triggers onClose; every other position is ignored.
        if (HZCameraSettings.HZSteeringEnginePosition.kPosition4 == status) {
            callback.onClose();
        }
    }

    @Override
    public void onTakePhotoStart() {
        // Called when capture starts, before any frame id is known.
        callback.onRelease();
    }

    @Override
    public void onTakePhotoEnd() {
        // The capture is reported as successful before the download begins; download or stitch
        // failures arrive later through onResultWithPath.
        callback.onResult(new CameraCallback.Result(cameraType, true, 0, null));
        callback.onStopped();
        // download panorama
        final String photoId = TakePhotoCallback.this.photoId;

        // requestPhotoRes receives only the base directory. The stitch directory is that base
        // followed by the photo id, and StitchResultCallback deletes that same composed path after
        // stitching.
        final String dir = config.getBaseDir();
        final String finalSDKPanoramaDir = FileUtil.INSTANCE.ensureTrailingSeparator(dir) + photoId;
        final String targetImgLocalPath = config.getTargetPath();
        HZCameraManager.sharedManager().requestPhotoRes(photoId, dir, new PanoramaDownloadCallback(photoId, targetImgLocalPath, finalSDKPanoramaDir, cameraType, callback));
    }

    @Override
    public void onCapture(String currentPhotoId, int index, boolean hasNext) {
        photoId = currentPhotoId;
    }

    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
        // The message has the form "<event>: <error text>", and the same Result is sent to both
        // onResult and onResultWithPath.
        final String errMsg = event + ": " + CameraErrorCodes.getErrorMessage(errorCode);
        PanoramaLog.error(LOG_TAG, "TakePhoto fail, errorCode: " + (errorCode) + ", errMsg: " + (errMsg), null);
        CameraCallback.Result result = new CameraCallback.Result(cameraType, false, errorCode, errMsg);
        callback.onResult(result);
        callback.onResultWithPath(result, null);
    }

}
