/*
 * Bridges a ProgressThread to the processor. getProgress polls the engine's unpack progress and
 * gives 0 while no engine exists, and onProgress reports each value as a kProgress unpack state
 * for the current calibration.
 */
package com.velvilix.camera.photoprocessor;

import com.velvilix.camera.basic.helper.tools.ProgressThread;

class ProcessorProgressListener implements ProgressThread.ProgressListener {
    final HZPhotoProcessor processor;

    ProcessorProgressListener(HZPhotoProcessor processor) {
        this.processor = processor;
    }

    @Override  // com.velvilix.camera.basic.helper.tools.ProgressThread$ProgressListener
    public int getProgress() {
        if (processor.processorEngine != null) {
            return processor.processorEngine.getUnpackProgress();
        }
        return 0;
    }

    @Override
    public void onProgress(int progress) {
        processor.notifyUnpackState(HZPhotoProcessor.UnpackState.kProgress,
                processor.calibrationId,
                0,
                null,
                progress);
    }
}
