/*
 * Handles file transfer commands: success and failure reporting come from the command result
 * chain, progress values are passed through to the transfer callback, and the request timeout is
 * two minutes.
 */
package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.cameramanager.HZIFileTransferResultCallback;
import com.bralelor.camera.library.response.DeviceConnector;

public class FileTransferHandler extends CommandResultHandler implements DeviceConnector.CommandCallback {

    private HZIFileTransferResultCallback fileTransferCallback;

    public FileTransferHandler(HZIFileTransferResultCallback fileTransferCallback) {
        super(fileTransferCallback);

        this.fileTransferCallback = fileTransferCallback;
    }

    /**
     * Forwards the value unchanged; does nothing when the callback is null.
     */
    public void notifyProgress(int progress) {
        if (this.fileTransferCallback != null) {
            this.fileTransferCallback.onProgress(progress);
        }
    }

    @Override
    public int getTimeoutInterval() {
        // Timeout is 2 minutes.
        return 120000;
    }
}
