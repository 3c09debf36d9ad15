/*
 * Runs one calibration-table unpack on a worker thread for the given processor and reports start,
 * success or failure through processor.notifyUnpackState. The native work sits between
 * prepareUnpack and finishUnpack: it first unpacks into the 8k chart file, and only when that
 * returns 0 does it build the 2k table from it. Both success and failure call finishUnpack before
 * the final notification.
 */
package com.velvilix.camera.photoprocessor;

import com.bralelor.camera.library.log.CameraLog;
import com.velvilix.camera.basic.helper.tools.HZFileTool;

class CalibrationUnpackTask implements Runnable {
    final HZPhotoProcessor processor;

    CalibrationUnpackTask(HZPhotoProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.notifyUnpackState(HZPhotoProcessor.UnpackState.kStart,
                processor.calibrationId,
                0,
                null,
                0);
        HZPhotoProcessor.prepareUnpack(processor);
        String chart8kFileName = HZPhotoProcessor.getChartFileName(processor, processor.chartName, HZPhotoProcessor.ChartSize.k8000);
        String chart2kFileName = HZPhotoProcessor.getChartFileName(processor, processor.chartName, HZPhotoProcessor.ChartSize.k2000);
        // A nonzero result skips setup, so setupResult stays 0 on the failure path.
        int unpackResult = processor.processorEngine.unpackCalibrationTable(processor.calibrationDir,
                chart8kFileName,
                processor.unpackSourcePath,
                500,
                676, 2000);
        int setupResult = 0;
        if (unpackResult == 0) {
            setupResult = processor.processorEngine.setupCalibrationTable(chart8kFileName, chart2kFileName, HZPhotoProcessor.ChartSize.k2000.getSize());
            if (setupResult == 0) {
                CameraLog.newMessage("Unpack calibration table succeed. [").append(processor.calibrationId).append(" - ").append(processor.calibrationInfo).append("];").toString();
                HZPhotoProcessor.finishUnpack(processor);
                processor.notifyUnpackState(HZPhotoProcessor.UnpackState.kSucceed,
                        processor.calibrationId,
                        0,
                        processor.calibrationInfo,
                        0);
                // Leftover .raw files in the calibration directory are removed only after success
                // has been reported; a failed run leaves them in place.
                HZFileTool.deleteFileWithExt(processor.calibrationDir, ".raw");
                return;
            }
        }
        String failureMessage = "Unpack calibration table failed. (unpack: " + unpackResult + ", setup: " + setupResult + ")";
        HZPhotoProcessor.finishUnpack(processor);
        // Failure is reported with a null info string and one fixed error code, whichever of the
        // two steps failed.
        processor.notifyUnpackState(HZPhotoProcessor.UnpackState.kFailed,
                processor.calibrationId,
                3003,
                null,
                0);
    }
}
