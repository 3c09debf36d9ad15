/*
 * Saves a single file sent back by the camera into a target directory and reports the outcome to
 * an optional callback. handleEvent acts only on file responses and picks the file name by file
 * type. It refuses any resulting path that does not resolve inside the target directory, then
 * writes the bytes through HZFileTool. The constructor's delegate is handed to CameraEventHandler,
 * while this class reports its own results only to callback.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

import com.bralelor.camera.library.handler.CameraEventHandler;
import com.bralelor.camera.library.handler.PanoramaPhotoResource;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.FileResponse;
import com.bralelor.camera.library.response.Protocol;
import com.velvilix.camera.basic.helper.tools.HZFileTool;

import java.io.File;
import java.io.IOException;

/**
 * SingleFileDownloadCallback
 * <pre>
 * 保存相机返回的单个文件
 *
 * </pre>
 */
 final class SingleFileDownloadCallback extends CameraEventHandler {
    final HZCameraManager.PhotoPathBuilder.PhotoFileType fileType;
    final String dirPath;
    final HZICommandCommonResultCallback callback;

    SingleFileDownloadCallback(HZICameraCommandResultCallback.IFailureCallback delegate,
                                       HZCameraManager.PhotoPathBuilder.PhotoFileType fileType, String dirPath,
                                       HZICommandCommonResultCallback callback) {
        super(delegate);
        this.fileType = fileType;
        this.dirPath = dirPath;
        this.callback = callback;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage cameraRes) {
        // The event reported to callback comes from the response's session id.
        CommandResponse command = (CommandResponse)cameraRes;
        HZCameraEvent cameraEvent = CameraUtils.toCameraEvent(command.getSessionId());
        // Only response code 6 is treated as a file and cast to FileResponse; other responses are
        // ignored, yet the method still returns true.
        if (command.getResponseCode() == 6) {

            FileResponse fileRes = (FileResponse)command;
            String fileChecksum = "";
            String filePath;
            if (this.fileType == HZCameraManager.PhotoPathBuilder.PhotoFileType.kImage) {
                // For images, a panorama index parsed from the checksum replaces the name, for
                // example index 2 becomes "2.jpg"; with -1 the checksum itself is used.
                int panoIndex = PanoramaPhotoResource.parsePanoramaIndex(fileRes.fileChecksum);
                fileChecksum = fileRes.fileChecksum;
                if (panoIndex != -1) {
                    fileChecksum = panoIndex + ".jpg";
                }

                filePath = HZCameraManager.PhotoPathBuilder.buildPhotoPath(this.dirPath, fileRes.fileName, fileChecksum);
            } else {
                String dirPath = this.dirPath;
                String fileTag;
                // Calibration tables always get the fixed name littleChart.hz; other non-image
                // types keep the file name the camera sent.
                if (this.fileType == HZCameraManager.PhotoPathBuilder.PhotoFileType.kCalibrationTable) {
                    fileTag = "littleChart.hz";
                }else {
                    fileTag = fileRes.fileName;
                }
                filePath = HZCameraManager.PhotoPathBuilder.buildPhotoPath(dirPath, null, fileTag);
            }
            // The directory check runs first, so a name that escapes dirPath is never written and
            // is reported as a failure with code 2001.
            boolean succeed = isInsideDir(this.dirPath, filePath)
                    && HZFileTool.saveFileWithBytesD(fileRes.fileData, filePath);
            if (succeed){
                String succeedMessage = "Save file " + fileChecksum + " succeed.";
                if(this.callback != null) {
                    this.callback.onSucceed(cameraEvent);
                }
            } else {
                // fileChecksum stays empty for non-image files, so the log carries no name for
                // them.
                Log.e("SingleFileDownloader", "Save file " + fileChecksum + " failed.");
                if(this.callback != null) {
                    this.callback.onFailed(cameraEvent, 2001);
                }
            }
        }

        return true;
    }

    /**
     * Both paths are made canonical, which resolves .. and links, before the prefix test. The
     * separator is appended so that /data/a does not accept /data/ab/x, and a target equal to the
     * directory itself fails. A null dirPath resolves against the process working directory, and
     * any IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        if (filePath == null) return false;
        try {
            String base = new File(dirPath == null ? "" : dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
