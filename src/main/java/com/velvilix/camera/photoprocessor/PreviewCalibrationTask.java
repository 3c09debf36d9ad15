/*
 * Calibrates one preview frame on a worker thread and hands the result, with the processor's
 * current preview width and height, to the callback. Only after that does it decrement the
 * processor's pending-calibration count.
 */
package com.velvilix.camera.photoprocessor;

class PreviewCalibrationTask implements Runnable {
    final HZPhotoProcessor processor;
    final byte[] data;
    final HZPhotoProcessor.IProcessorCalibrationResult callback;

    PreviewCalibrationTask(HZPhotoProcessor processor, byte[] data, HZPhotoProcessor.IProcessorCalibrationResult callback) {
        this.processor = processor;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] yuv_out = processor.processorEngine.calibratePreview(this.data);
        callback.onPreviewCalibrated(yuv_out, processor.previewSize.width, processor.previewSize.height);
        processor.pendingPreviewCalibrations--;
    }
}
